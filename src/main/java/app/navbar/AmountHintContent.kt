package app.navbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/**
 * Stateless, so a single object serves as the hint content everywhere. With Rtl direction,
 * TextAlign.Start puts the text at the right edge; fillMaxWidth gives it the full width to align
 * within.
 */
object AmountHintContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(

            "مبلغ را وارد کنید", modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 18.sp,
                fontFamily = AppTypography.fontFamily,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                textDirection = TextDirection.Rtl,
                color = Color(0xFF4B4D58)
            ),
        )
    }
}
