/*
 * Emits the bold, white, right-aligned confirm-and-continue label inside a row, using the given
 * composer and changed flags.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.compose.Casts.unsafeCast

/** Label of the confirm-and-continue button. */
object ButtonLabelContent3 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // If the masked flags equal 16 and the composer may skip, the existing group is kept and
        // no Text is emitted.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // The text lambda runs in the caller's composer with zero flags.
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
                Text("تایید و ادامه", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.fontFamily, textAlign = TextAlign.Right)
            })(p2, 0)
        }
    }
}
