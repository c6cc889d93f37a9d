package app.emoji.reader

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode

object CollectionUtils {
    /** True when the splash animates: on a device, not in a design-time preview. */
    @Composable
    fun readBooleanState(): Boolean = !LocalInspectionMode.current
}
