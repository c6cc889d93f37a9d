package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose.Casts.unsafeCast
import app.theme.AppTypography

/**
 * Small right-aligned text in ARGB 0xFF5185FF.
 */
class RightAlignedText(@JvmField val `$it`: String) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Mask 260906 supplies colour, 12 sp size, weight 400, font family and right
            // alignment.
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
                Text(this.`$it`, color = Color(4283532799L), fontSize = 12.sp, fontWeight = FontWeight(400), fontFamily = AppTypography.fontFamily, textAlign = TextAlign.Right)
            })(composer, 0)
        }
    }
}
