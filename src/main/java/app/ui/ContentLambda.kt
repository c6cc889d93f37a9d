/*
 * Restart lambda for a composable that takes a single argument: invoke picks one of eleven targets
 * by kind, casts argument to that target's parameter type and calls it. Every branch except 7
 * ignores invoke's flags and passes the stored changed value with bit 0 set, so changed 4 becomes
 * updateChangedFlags(5), and then returns Unit. Kind 7 instead hands argument, changed, composer
 * and flags to EffectsKt.a and returns its result. A kind paired with the wrong argument type
 * throws ClassCastException.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.affiliate.AffiliateScreensKt
import app.auth.otp.LoginFlow
import app.billing.db.CommonUtils
import app.billing.ui.BillingScreenKt
import app.intro.ServiceVisualItem
import app.invite.SmsStatus
import app.startup3.LoginScreenState
import app.startup3.SplashComponents
import app.startup3.StartupState
import app.theme.AppTheme
import app.touchpoints.TouchpointList
import app.ui.settings.OnboardingPages
import app.ui.settings.SettingsComponents
import app.viewmodel.BillingViewModel

class ContentLambda(val argument: Any?, val changed: Int, val kind: Int) : (Composer, Int) -> Any? {

    override fun invoke(composer: Composer, flags: Int): Any? {
        when (kind) {
            0 -> RoleComposables.RoleDescription(argument as UserRole, composer, updateChangedFlags(changed or 1))
            1 -> LoginFlow.LoginScreen(argument as LoginScreenState, composer, updateChangedFlags(changed or 1))
            2 -> OnboardingPages.listItem(argument as ServiceVisualItem, composer, updateChangedFlags(changed or 1))
            3 -> SettingsComponents.StatusBadge(argument as SmsStatus, composer, updateChangedFlags(changed or 1))
            // copyableCode takes the String after the composer and flags, unlike the other
            // targets.
            4 -> AffiliateScreensKt.copyableCode(composer, updateChangedFlags(changed or 1), argument as String)
            5 -> TouchpointList.renderList(argument as List<*>, composer, updateChangedFlags(changed or 1))
            6 -> AppTheme.ThemedContent(argument as ComposableLambda, composer, updateChangedFlags(changed or 1))
            7 -> return EffectsKt.a(argument as Function2<*, *, *>, changed, composer, flags)
            8 -> CommonUtils.StartupTransitionScreen(argument as StartupState, composer, updateChangedFlags(changed or 1))
            9 -> SplashComponents.Backdrop(argument as Modifier, composer, updateChangedFlags(changed or 1))
            else -> BillingScreenKt.BillingScreen(argument as BillingViewModel, composer, updateChangedFlags(changed or 1))
        }
        return Unit
    }
}
