/*
 * Handles a tap on the add button: it records the AddButton analytics event through the service
 * locator's home repository, clears any chosen rule kind, then launches PermissionRequestLambda in
 * scope with the shared permission, dialog, key and tab state.
 */
package app.billing.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import android.app.Activity as AccountUpdateScope
import app.config.sync.SubscriptionRepository
import app.di.ServiceLocator
import app.domain.AnalyticsEvent
import app.navbar.MainTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import organization.OrganizationKind

class AddButtonClick(
    private val analytics: ServiceLocator,
    private val scope: CoroutineScope,
    private val addRuleKind: MutableState<OrganizationKind?>,
    private val subscriptionRepository: SubscriptionRepository,
    private val context: Context,
    private val smsPermissions: Array<String>,
    private val showLimitDialog: MutableState<Boolean>,
    private val addRuleKey: MutableIntState,
    private val selectedItem: MutableState<MainTab?>,
    private val activity: AccountUpdateScope,
    private val showSettingsDialog: MutableState<Boolean>,
    private val showSmsDialog: MutableState<Boolean>,
) : Function0<kotlin.Unit> {
    override operator fun invoke() {
        analytics.homeRepository.track(AnalyticsEvent.AddButton)
        // Cleared first, so a kind left by an earlier RuleKindSelected call is not carried into
        // this flow.
        addRuleKind.value = null
        // launch does not wait; invoke returns before the permission flow runs or changes any
        // state.
        scope.launch(block =
            PermissionRequestLambda(subscriptionRepository,
                context,
                smsPermissions,
                showLimitDialog,
                addRuleKey,
                selectedItem,
                activity,
                showSettingsDialog,
                showSmsDialog))
    }
}
