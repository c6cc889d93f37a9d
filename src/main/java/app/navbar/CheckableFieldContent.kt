/*
 * Holds the arguments for a toggle switch and, when invoked during composition, forwards them to
 * SwitchComponent.ToggleSwitch. The changedBits and stateFlags values are stored but not passed
 * on.
 */
package app.navbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class CheckableFieldContent(
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val horizontalPadding: Dp,
    private val verticalPadding: Dp,
    private val spacing: Dp,
    private val enabled: Boolean,
    private val changedBits: Int,
    private val stateFlags: Int
) {
    /**
     * Reads only fixed constructor values, so showing a different checked state needs a new
     * instance.
     */
    @Composable
    operator fun invoke() {
        // All arguments pass through unchanged.
        SwitchComponent.ToggleSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            horizontalPadding = horizontalPadding,
            verticalPadding = verticalPadding,
            spacing = spacing,
            enabled = enabled,
        )
    }
}
