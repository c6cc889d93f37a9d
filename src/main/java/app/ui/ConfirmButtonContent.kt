/*
 * Renders a fixed Persian label as bold, white, right-aligned 16sp text in the app font for a
 * button row; unlike the cancel content, it sets its own text color.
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

/**
 * Content for confirm button.
 */
@Composable
fun RowScope.ConfirmButtonContent() {
    Text(
        text = "تایید و ادامه",
        fontSize = 16.sp,
        fontFamily = AppTypography.fontFamily,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Right,
        color = Color.White
    )
}
