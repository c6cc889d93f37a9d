package app.navbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds the ToggleSwitch arguments so the call can be made later through invoke().
 */
class CheckableFieldContent(
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val horizontalPadding: Float,
    private val verticalPadding: Float,
    private val spacing: Float,
    private val enabled: Boolean,
    private val changedBits: Int,
    private val stateFlags: Int
) {
    @Composable
    operator fun invoke() {
        // changed always has its lowest bit set, whatever changedBits holds; all other arguments
        // pass through unchanged.
        ToggleSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            horizontalPadding = horizontalPadding,
            verticalPadding = verticalPadding,
            spacing = spacing,
            enabled = enabled,
            changed = changedBits or 0b1,
            stateFlags = stateFlags
        )
    }
}
