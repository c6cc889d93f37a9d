/*
 * Shows either a spinner or a label in one button slot, depending on the caller's loading flag.
 * While loading it draws a 24dp blue progress ring, and otherwise a bold white 16sp label.
 */
package app.auth.otp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/**
 * Button content that shows a progress indicator while loading, else the "ثبت" text
 */
@Composable
fun RowScope.LoadingButtonContent(loading: Boolean) {
    // Only one of the two children is emitted at a time, so the button's content swaps completely
    // between the two states.
    if (loading) {
        // No progress value is passed, so the ring spins indefinitely. Its blue matches the colour
        // of the resend label.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            strokeWidth = 3.dp,
            color = Color(0xFF5185FF),
        )
    } else {
        // The Text has no width modifier and wraps its content, so right alignment has no visible
        // effect on a single line.
        Text(
            text = "ثبت",
            color = Color(0xFFFFFFFF),
            fontSize = 16.sp,
            fontFamily = AppTypography.fontFamily,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Right
        )
    }
}
