/*
 * Draws a fixed white label in a RowScope, taking its size and weight from the current theme's
 * bodyLarge style.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text

object ContinueButtonLabel {
    @androidx.compose.runtime.Composable
    fun RowScope.Content() {
        Text(
            text = "ادامه",
            color = androidx.compose.ui.graphics.Color.White,
            style = androidx.compose.material3.MaterialTheme.typography.bodyLarge
        )
    }
}
