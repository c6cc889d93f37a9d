/*
 * Calls one of four composables again when Compose restarts a recompose scope, with kind choosing
 * which. Each secondary constructor fixes kind and packs its arguments into the shared fields, so
 * onOpenSheet, isRecreating and changedFlags hold a different parameter per kind, and invoke casts
 * first to fifth back in the same order.
 */
package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.TooltipState
import androidx.compose.material3.internal.BasicTooltipKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.PopupPositionProvider
import app.auth.otp.OtpEntry
import app.invite.RuleFilterViewModel
import kotlinx.coroutines.CoroutineScope

// Recomposition of several composables; [kind] selects which one is called.
internal class ScreenContentLambda private constructor(
    val kind: Int,
    val onOpenSheet: () -> Unit,
    val isRecreating: Boolean,
    val changedFlags: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
) : Function2<Composer, Int, Any?> {

    /**
     * Stores viewModel, viewModelCb, state, showRuleTypeSheet and onDismiss as first to fifth;
     * invoke reads them back as viewModel, navigateToFlow, showCardDetails, viewModelCb and state,
     * so its local names do not match these parameter names.
     */
    constructor(
        viewModel: RuleFilterViewModel,
        isRecreating: Boolean,
        onOpenSheet: () -> Unit,
        viewModelCb: NavigateToFlowAction,
        state: SettingsCallback,
        showRuleTypeSheet: SettingsCallback,
        onDismiss: SettingsCallback,
        changedFlags: Int
    ) : this(0, onOpenSheet, isRecreating, changedFlags, viewModel, viewModelCb, state, showRuleTypeSheet, onDismiss)

    /**
     * onEditPhone goes into onOpenSheet and isAttached2 into isRecreating; id goes into fifth and
     * is read back as a nullable String.
     */
    constructor(
        phoneNumber: String,
        onEditPhone: () -> Unit,
        onOtpChange: Function1<String, Unit>,
        onStartChecking: Function2<Any?, Any?, Any?>,
        keyboardController: () -> Unit,
        isAttached2: Boolean,
        id: String?,
        changedFlags: Int
    ) : this(1, onEditPhone, isAttached2, changedFlags, phoneNumber, onOtpChange, onStartChecking as b4.i_2, keyboardController, id)

    /**
     * onSelectType goes into onOpenSheet and isEnabled into isRecreating; onSelectType2 is kept in
     * fifth.
     */
    constructor(
        modifier: Modifier,
        onSelectType: () -> Unit,
        isEnabled: Boolean,
        shape: Shape,
        colors: IconButtonColors,
        interactionSource: MutableInteractionSource?,
        onSelectType2: Function2<Composer, Int, Unit>,
        changedFlags: Int
    ) : this(2, onSelectType, isEnabled, changedFlags, modifier, shape, colors, interactionSource, onSelectType2)

    /**
     * screenPadding is stored in third and read back as the CoroutineScope, and id is the
     * MutableState<Boolean> kept in fourth.
     */
    constructor(
        positionProvider: PopupPositionProvider,
        state: TooltipState,
        onSelectType: () -> Unit,
        screenPadding: CoroutineScope,
        isAttached: Boolean,
        id: MutableState<Boolean>,
        keyboardController: Function2<Composer, Int, Unit>,
        changedFlags: Int
    ) : this(3, onSelectType, isAttached, changedFlags, positionProvider, state, screenPadding, id, keyboardController)

    /**
     * Only kinds 2 and 3 forward changed; kinds 0 and 1 ignore it and derive the callee's flags
     * from the stored changedFlags.
     */
    override fun invoke(other: Composer, changed: Int): Any? {

        when (kind) {
            0 -> {
                val viewModel      = first as RuleFilterViewModel
                val navigateToFlow = second as NavigateToFlowAction
                val showCardDetails = third as SettingsCallback
                val viewModelCb    = fourth as SettingsCallback
                val state          = fifth as SettingsCallback
                // The lowest bit is set on the flags captured at construction before they pass
                // through updateChangedFlags as the callee's changed argument.
                val otpInput   = RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                BillCardRegistration(viewModel, isRecreating, onOpenSheet, navigateToFlow, showCardDetails, viewModelCb, state, other, otpInput)
            }
            1 -> {
                val phoneNumber       = first as String
                val onOtpChange       = second as Function1<String, Unit>
                val onStartChecking   = third as Function2<Any?, Any?, Any?>
                val keyboardController = fourth as () -> Unit
                // Same flag handling as kind 0; fifth is the nullable id passed after
                // isRecreating.
                val otpInput   = RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                OtpEntry(phoneNumber, onOpenSheet, onOtpChange, onStartChecking, keyboardController, isRecreating, fifth as String?, other, otpInput)
            }
            // The callee's result is returned directly, with both the stored flags and the current
            // changed value passed on.
            2 -> return IconButtonKt.e(first as Modifier, onOpenSheet, isRecreating, second as Shape, third as IconButtonColors, fourth as MutableInteractionSource?, fifth as Function2<Composer, Int, Unit>, changedFlags, other, changed)
            else -> return BasicTooltipKt.b(first as PopupPositionProvider, second as TooltipState, onOpenSheet, third as CoroutineScope, isRecreating, fourth as MutableState<Boolean>, fifth as Function2<Composer, Int, Unit>, changedFlags, other, changed)
        }
        // Kinds 0 and 1 end here and return Unit.
        return Unit
    }
}
