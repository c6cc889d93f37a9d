/*
 * Renders a fixed Persian label as bold 16sp text in the app font, meant to sit inside a button's
 * row content slot.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/**
 * Content for cancel button.
 */
@Composable
fun RowScope.CancelButtonContent() {
    Text(
        text = "انصراف",
        fontSize = 16.sp,
        fontFamily = AppTypography.fontFamily,
        fontWeight = FontWeight.Bold
    )
}
