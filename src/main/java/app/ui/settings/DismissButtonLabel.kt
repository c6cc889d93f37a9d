/*
 * Supplies a row-scoped composable lambda that draws one fixed 15sp normal-weight label in muted
 * grey and the app font, for use as a Button's RowScope content.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

val DismissButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "رد کردن",
        fontFamily = AppTypography.fontFamily,
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        color = Color(0xFF9497A4)
    )
}
