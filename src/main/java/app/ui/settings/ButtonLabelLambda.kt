/*
 * Renders a fixed bold, centred white label in the app font, as RowScope content for a button's
 * row slot.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

internal object ButtonLabelLambda {
    @Composable
    operator fun RowScope.invoke() {
        // The text, colour and size are hard-coded, so this label ignores theme colour changes and
        // cannot be reused with other wording.
        Text(
            text = "شروع",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            textAlign = TextAlign.Center,
        )
    }
}
