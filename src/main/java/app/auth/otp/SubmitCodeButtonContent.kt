/*
 * Draws the bold white 16sp label for the button that requests a login code. Being a RowScope
 * extension, it must be placed inside a Row-based content slot.
 */
package app.auth.otp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/**
 * Button content composable for SubmitCodeButton
 * Displays the "دریافت کد ورود" text
 */
@Composable
fun RowScope.SubmitCodeButtonContent() {

    // Without a width modifier the Text wraps its content, so TextAlign.Right has no visible
    // effect on a single line.
    Text(
        text = "دریافت کد ورود",
        color = Color(0xFFFFFFFF),
        fontSize = 16.sp,
        fontFamily = AppTypography.fontFamily,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Right
    )
}
