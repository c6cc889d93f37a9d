/*
 * Draws the label for a resend action in the accent blue, at 14sp and normal weight, centred
 * across the full row width. As a RowScope extension it is placed inside a Row-based slot such as
 * a button's content.
 */
package app.auth.otp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/**
 * Button content composable for ResendButton
 * Displays the "ارسال مجدد " text
 */
@Composable
fun RowScope.ResendButtonContent() {

    // fillMaxWidth lets the label span the whole row, so TextAlign.Center centres it within the
    // button and not just within its own width.
    Text(
        text = "ارسال مجدد ",
        color = Color(0xFF5185FF),
        fontSize = 14.sp,
        fontFamily = AppTypography.fontFamily,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth()
    )
}
