package app.navbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose.Casts.unsafeCast
import app.theme.AppTypography

/**
 * Renders fixed-style body text: 12sp, weight 400, 18sp line height, right-aligned, colour
 * 0xFF4B4D58.
 */
class RightAlignedText(@JvmField val text: String) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Masking with 0xB and getting 2 means nothing changed and nothing forced, so the previous
        // output is reused.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
                Text(
                    this.text,
                    style = TextStyle(
                        color = Color(0xFF4B4D58), fontSize = 12.sp, fontWeight = FontWeight(400),
                        fontFamily = AppTypography.fontFamily, textAlign = TextAlign.Right, lineHeight = 18.sp,
                    ),
                )
            })(composer, 0)
        }
    }
}
