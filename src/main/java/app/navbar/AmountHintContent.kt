/*
 * Shows the hint text for an amount input, in the app font at 12sp on 18sp lines. The text is
 * right-to-left, start-aligned and full width. It is wrapped as a plain Function2 object, so
 * callers can pass it wherever a (Composer, Int) -> Unit content slot is expected.
 */
package app.navbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

object AmountHintContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed bits are not forwarded. The wrapped lambda always receives 0 along
        // with the caller's composer.
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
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
        })(composer, 0)
    }
}
