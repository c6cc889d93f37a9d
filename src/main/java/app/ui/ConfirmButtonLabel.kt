/*
 * Draws a white, bold, 16sp fixed-text label in a RowScope, so it can be used directly as a
 * Material3 Button's row content.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.unit.sp

object ConfirmButtonLabel {
    @androidx.compose.runtime.Composable
    fun RowScope.Content() {
        androidx.compose.material3.Text(
            text = "تایید و ادامه",
            color = androidx.compose.ui.graphics.Color.White,
            fontSize = 16.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
        )
    }
}
