/*
 * Supplies a row-scoped composable lambda that draws one fixed label in bold white 14sp app-font
 * text, matching the RowScope content slot that a Material3 Button takes.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

val BackToSettingsLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "بازگشت به تنظیمات",
        fontFamily = AppTypography.fontFamily,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        color = Color.White
    )
}
