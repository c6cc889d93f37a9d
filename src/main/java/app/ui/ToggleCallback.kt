/*
 * Acts as a callback whose mode picks the job. Mode 0 forwards a Boolean to the view model's
 * error-shown setter, and mode 1 writes a Boolean into a MutableState; in both, the write happens
 * only when enabled is true. Any other mode sets slider semantics, where enabled decides whether
 * the node is marked disabled.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.setProgress
import app.invite.RuleFilterViewModel

class ToggleCallback(
    private val mode: Int,
    private val enabled: Boolean,
    private val target: Any
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val state = value as Boolean
                val vm = target as RuleFilterViewModel
                if (enabled) vm.setErrorShown(state)
            }
            1 -> {
                val state = value as Boolean
                @Suppress("UNCHECKED_CAST")
                val mutableState = target as MutableState<Boolean>
                if (enabled) mutableState.value = state
            }
            // The slider's semantics: disabled when not enabled, and a progress action that moves
            // the value within its range and reports the change finished.
            else -> {
                val receiver = value as SemanticsPropertyReceiver
                @OptIn(ExperimentalMaterial3Api::class)
                val state = target as SliderState
                if (!enabled) receiver.disabled()
                receiver.setProgress { targetValue ->
                    val newValue = targetValue.coerceIn(state.valueRange.start, state.valueRange.endInclusive)
                    // A clamped value equal to the current one returns false and skips
                    // onValueChangeFinished. For example, a 0..10 slider at 10 asked for 15 clamps
                    // to 10 and returns false.
                    if (newValue == state.value) false else {
                        state.value = newValue
                        state.onValueChangeFinished?.invoke()
                        true
                    }
                }
            }
        }
        return Unit
    }
}
