/*
 * Draws the fixed "Confirm and continue" label of a row button. The text is white, 16sp, uses the
 * app's font family and is right-aligned for the right-to-left label.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

object NextButtonText {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A font weight of 700 is the bold weight.
        Text(
            text = "تایید و ادامه",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            fontFamily = AppTypography.fontFamily,
            textAlign = TextAlign.Right
        )
    }
}
