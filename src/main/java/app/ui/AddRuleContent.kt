/*
 * Renders the body of the add-rule flow. While isLoading holds true it shows only a centred
 * spinner. Otherwise it shows the current step's screen and cross-fades between screens when the
 * step changes. A success dialog is drawn on top whenever showSuccess is set. Every holder comes
 * from the caller as Compose state, so reading its value inside invoke makes this content
 * recompose when the caller changes it.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.billing.db.CommonUtils
import app.domain.AdTraceAnalyticsSink
import app.flow.AddRuleFlowConfig
import app.invite.InviteViewModel
import app.invite.RuleFilterViewModel
import app.invite.RuleOverviewViewModel
import app.bank.BankItem
import app.navigation.NameResolver
import app.navigation.NavigationCallbacks
import app.compose.Casts.unsafeCast
import androidx.compose.animation.AnimatedContentScope

/**
 * Keeps the flow's state holders and view models so that the scaffold can call this object as a
 * composable with only its inner padding.
 */
class AddRuleContent(
    private val viewState: NameResolver,
    private val onDone: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val router: RuleFilterViewModel?,
    private val viewModel: InviteViewModel,
    private val context: Context,
    private val container: AdTraceAnalyticsSink,
    private val stateHolder: NavigationCallbacks,
    private val ruleSet: AddRuleFlowConfig,
    private val filterSteps: State<Boolean>,
    private val subscriptionState: State<BankItem?>,
    private val visible: MutableState<Boolean>,
    private val subscriptionViewModel: RuleOverviewViewModel,
    private val showSuccess: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The outer padding from the scaffold is applied first and the 16 dp side margins inside
        // it. imePadding comes last, so step content moves up above an open keyboard.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF7F7F7))
                .padding(padding)
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .imePadding(),
            contentAlignment = Alignment.TopStart
        ) {
            // The spinner replaces all step content, but the success-dialog check below still runs
            // while loading.
            if (isLoading.value) {
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            } else {
                // The content is keyed on viewState.step: the new step fades in over 300 ms while
                // the old one fades out over 200 ms. router must be non-null by the time loading
                // ends, because the !! below throws if it is null.
                AnimatedContent(
                    targetState = viewState.step,
                    transitionSpec = { fadeIn(tween(300)) togetherWith fadeOut(tween(200)) },
                    label = "AddRuleStep",
                ) { step ->
                    // The step's screen gets the state with the organisation picked named, for the
                    // rule's title.
                    unsafeCast<@Composable AnimatedContentScope.(Any) -> Unit>(AnimatedStepContent(
                        viewState.copy(name = subscriptionState.value?.name ?: ""),
                        router!!,
                        viewModel,
                        onDone,
                        context,
                        container,
                        stateHolder,
                        ruleSet,
                        filterSteps,
                        subscriptionState,
                        visible,
                        subscriptionViewModel,
                        showSuccess,
                    ))(this, step)
                }
            }

            // The dialog is drawn inside the same Box after the step content, so it sits above it.
            // DismissOrBackAction is remembered per onDone, so one instance survives
            // recompositions until onDone changes.
            if (showSuccess.value) {
                CommonUtils.ConfirmDialog(
                    title = "فیلتر شما با موفقیت ساخته شد",
                    text = "شما می\u200cتوانید از منوی فیلتر\u200cها، در هر زمان آن را متوقف، حذف یا ویرایش کنید.",
                    onDismissOrBack = remember(onDone) { DismissOrBackAction(onDone, showSuccess, 0) }
                )
            }
        }
    }
}
