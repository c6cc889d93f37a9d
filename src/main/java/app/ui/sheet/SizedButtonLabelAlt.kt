/*
 * Draws a bold 16sp Persian confirm label for a button row, held to a 24dp height with a 24sp line
 * height. The companion object holds the single shared instance.
 */
package app.ui.sheet

import androidx.compose.runtime.Composable
import app.compose.Casts.unsafeCast
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

class SizedButtonLabelAlt : Function3<RowScope, Composer, Int, Unit> {
    /**
     * For example, changed = 16 stays 16 under 0x51 and may skip; changed = 1 stays 1 and
     * composes.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged since the last composition
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
                Text(
                    text = "تایید",
                    modifier = Modifier.height(24.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppTypography.fontFamily,
                    lineHeight = 24.sp,
                )
            })(composer, 0)
        }
    }

    companion object {
        /**
         * Created once, on companion object initialisation.
         */
        @JvmField val instance = SizedButtonLabelAlt()
    }
}
