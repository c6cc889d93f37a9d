/*
 * Runs one of sixteen composable calls chosen by caseId, each built from two captured values and
 * the composer passed to invoke. Cases 0 to 9 and every other caseId call an app component, set
 * the lowest bit of the stored flags, pass them through updateChangedFlags and return Unit. Cases
 * 10 to 14 forward the stored flags unchanged, along with the integer argument, to
 * composition-local and composable-lambda helpers in the Compose runtime, and return their
 * results. The secondary constructor fixes caseId to 14 for the array-of-arguments case.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaNImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.action.ItemSelectLambda
import app.affiliate.MenuOption
import app.affiliate.OptionScreens
import app.card.InfoCards
import app.ui2.LabeledDetailRow
import app.entity.ScheduleItem
import app.io.AffiliateDialogKt
import app.message.MessageViews
import app.rules.PermissionActionLambda
import app.ui.ScreenLambda
import app.state.ScreenState
import app.subscription.SubscriptionScreensKt
import app.invite.RuleEditViewModel
import com.melmenix.resid.android.core.logging.FileLogger

/** Several two-value recompose lambdas merged into one class; [caseId] selects the body. */
class SwitchingComposable(
    val changedFlags: Int,
    val caseId: Int,
    val firstCaptured: Any?,
    val secondCaptured: Any?,
) : Function2<Composer, Int, Any?> {

    /**
     * The changed flags move to the front, and the array and lambda fill the two captured slots in
     * the layout that case 14 reads.
     */
    constructor(firstCaptured: Array<Any?>, changedFlags: Int, secondCaptured: ComposableLambdaNImpl) : this(changedFlags, 14, firstCaptured, secondCaptured)

    /**
     * The integer argument is read only by cases 10 to 14; the other branches ignore it.
     */
    override fun invoke(composer: Composer, integer: Int): Any? {
        when (caseId) {
            0 -> {
                val item = firstCaptured as CardInfo
                // With stored flags of 4, the component receives the result of updateChangedFlags
                // applied to 5.
                RoleComposables.ItemCard(item, secondCaptured as ScreenActionLambda, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            1 -> {
                val item = firstCaptured as ScheduleItem
                val onUpdate = secondCaptured as (Any?) -> Any?
                ScheduleUi.timeRange(item, onUpdate, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            2 -> {
                val fileLogger = firstCaptured as FileLogger
                // Each branch casts at call time, so a captured value of the wrong type throws
                // ClassCastException only when this composable runs.
                val onDismiss = secondCaptured as () -> Any?
                AffiliateDialogKt.DialogContent(fileLogger, onDismiss, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            3 -> {
                val state = firstCaptured as ScreenState
                val content = secondCaptured as ComposableLambda
                ScreenLambda.invoke(state, content, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            4 -> {
                val message = firstCaptured as String
                val onRetry = secondCaptured as ComposableAction
                MessageViews.errorMessage(message, onRetry, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            5 -> {
                val message = firstCaptured as String
                MessageViews.codeCard(message, secondCaptured as Modifier, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            6 -> {
                val onBack = firstCaptured as () -> Any?
                val viewModel = secondCaptured as RuleEditViewModel
                PermissionActionLambda.invoke(onBack, viewModel, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            7 -> {
                val selectedTab = firstCaptured as String
                SubscriptionScreensKt.TabRow(selectedTab, secondCaptured as TabChangeLambda, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            8 -> {
                val content = secondCaptured as ComposableLambda
                InfoCards.InfoCard(firstCaptured as () -> Any?, content, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            9 -> {
                LabeledDetailRow.DrawLabeledRow(firstCaptured as String, secondCaptured as String, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
            10 -> {
                val content = secondCaptured as Function2<Composer, Int, Unit>
                // Cases 10 to 12 differ only in the provider form they pass: one ProvidedValue, an
                // array of them, or a whole CompositionLocalContext.
                return CompositionLocalKt.a(firstCaptured as ProvidedValue<*>, content, changedFlags, composer, integer)
            }
            11 -> {
                val content = secondCaptured as Function2<Composer, Int, Unit>
                return CompositionLocalKt.c(firstCaptured as Array<ProvidedValue<*>>, content, changedFlags, composer, integer)
            }
            12 -> {
                val content = secondCaptured as Function2<Composer, Int, Unit>
                return CompositionLocalKt.b(firstCaptured as CompositionLocalContext, content, changedFlags, composer, integer)
            }
            13 -> {
                // The second captured value stays untyped and goes to the helper as it is; it may
                // be null.
                return ComposableLambdaImpl.o(firstCaptured as ComposableLambdaImpl, secondCaptured, changedFlags, composer, integer)
            }
            14 -> {
                val args = firstCaptured as Array<Any?>
                val lambda = secondCaptured as ComposableLambdaNImpl
                // The array is passed by reference, so changes the caller makes to it after
                // construction are seen when this runs.
                return ComposableLambdaNImpl.a(args, changedFlags, lambda, composer, integer)
            }
            else -> {
                // Case 15 and any caseId outside 0 to 14 render the selected menu option with its
                // selection handler.
                val selectedItem = firstCaptured as MenuOption
                OptionScreens.SelectedOption(selectedItem, secondCaptured as ItemSelectLambda, composer, updateChangedFlags(changedFlags or 1))
                return Unit
            }
        }
    }
}
