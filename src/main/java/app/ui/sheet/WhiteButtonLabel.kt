/*
 * Renders a white, bold 16sp Persian label meaning create a new filter, with a 27sp line height,
 * as a button's row content. The companion object keeps one shared instance.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.Casts.unsafeCast
import app.theme.AppTypography

class WhiteButtonLabel : Function3<RowScope, Composer, Int, Unit> {
    /**
     * changed = 16 masked with 0x51 keeps 16 and allows a skip, and changed = 18 also keeps 16;
     * changed = 1 keeps 1 and composes.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged since the last composition
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
                Text(
                    text = "ساخت فیلتر جدید",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppTypography.fontFamily,
                    lineHeight = 27.sp,
                )
            })(composer, 0)
        }
    }

    companion object {
        @JvmField val instance = WhiteButtonLabel()
    }
}
