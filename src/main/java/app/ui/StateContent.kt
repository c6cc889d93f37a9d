/*
 * Acts as one composable content lambda whose behavior is picked by kind at construction, with
 * payload and the three untyped arguments read differently for each kind. Kind 0 draws a role
 * selection card, and kind 1 forwards a composable content lambda to a RuleSheetState. Any other
 * kind routes the startup flow from a StartupUiState to the matching screen. Every kind returns
 * Unit.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melmenix.resid.android.MyApplication
import app.billing.db.CommonUtils
import app.billing.db.ConfigStore
import app.billing.ui.BillingScreen
import app.auth.otp.LoginScreen
import app.rules.RuleSheetState
import app.startup3.LoginViewModel
import app.startup3.StartupCallback
import app.startup3.StartupUiState
import app.ui.settings.SettingsComponents
import app.viewmodel.BillingViewModel
import app.viewmodel.ViewModelFactory
import app.core.AttributeHolder
import app.compose.Casts.unsafeCast
import app.startup3.Preview

class StateContent(
    private val payload: Any?,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(contentOrItemRepresentation: Any?, composerOrUnit: Any?, composer: Any?): Any {
        when (kind) {
            0 -> unsafeCast<(Composer, Int) -> Unit>(@Composable {
                val itemState = payload as ScreenActionLambda
                // remember keyed on the payload keeps one SwitchingAction across recompositions
                // and builds a new one only when the payload object changes.
                val itemState1 = remember(itemState) { SwitchingAction(itemState, 2) }
                RoleComposables.RoleSelectionCard(itemState1)
            })(composerOrUnit as Composer, 0)

            1 -> {
                val contentOrItemRepresentation2 =
                    contentOrItemRepresentation as Function2<Composer?, Int, Unit>
                val composerOrUnit2 = composerOrUnit as Composer
                val changedFlags = composer as Int
                val composer = payload as RuleSheetState
                // Only bits 1 to 3 of the incoming changed flags pass through; for example, 0x1F
                // and 0xe gives 0xE.
                composer.content(contentOrItemRepresentation2, composerOrUnit2, changedFlags and 0xe)
            }

            else -> unsafeCast<(Composer, Int) -> Unit>(@Composable {
                val state = contentOrItemRepresentation as StartupUiState
                val ctx = payload as LoginViewModel
                // Branches are tested in order, so the first true flag wins: with isLoading and
                // requireLogin both set, only Preview is shown.
                when {
                    state.isLoading -> Preview()
                    state.isPreparingSession -> Preview()
                    state.showIntro -> CommonUtils.RenderContent(StartupCallback(ctx, 0))
                    state.showFeatureIntro -> {
                        // Keyed on Unit, the flag is written once each time this branch enters
                        // composition, not on every recomposition.
                        // The login flow then runs in the view model's scope, so leaving this
                        // branch does not cancel it.
                        LaunchedEffect(Unit) {
                            ConfigStore.setHasSeenFeatureIntro(ctx.appContext, true)
                            StartupCallback(ctx, 3).invoke()
                        }
                        Preview()
                    }
                    state.showXiaomiOptimization -> SettingsComponents.SettingsScreen(StartupCallback(ctx, 1), StartupCallback(ctx, 2), null)
                    state.requireLogin -> LoginScreen(StartupCallback(ctx, 3))
                    else -> {
                        // With no billingRepository yet, Preview is drawn and the lambda returns
                        // early, so no BillingViewModel is created on that pass.
                        val userId = ctx.getApplication<MyApplication>().container.billingRepository ?: run {
                            Preview()
                            return@unsafeCast
                        }
                        // viewModel without a key returns any existing instance of this type from
                        // the current owner, so the factory runs only when that owner has none
                        // yet.
                        val viewModel: BillingViewModel = viewModel(factory = ViewModelFactory(AttributeHolder(userId), 0))
                        BillingScreen(viewModel)
                    }
                }
            })(composerOrUnit as Composer, 0)
        }
        return Unit
    }
}
