/*
 * Supplies a row-scoped composable lambda that draws one fixed bold white 16sp label in the app
 * font for a Button's RowScope content. Its centre alignment acts within the text's own bounds,
 * which matters when the label wraps.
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

val SetupButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "تنظیم کردم",
        fontFamily = AppTypography.fontFamily,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        color = Color.White,
        textAlign = TextAlign.Center
    )
}
