/*
 * Emits a bold 16sp Persian confirm label for a button's row content, sized to 24dp tall with a
 * 24sp line height. A single shared instance sits in the companion object.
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

class SizedButtonLabelCopy : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Under the 0x51 mask, changed = 16 keeps 16 and may skip; changed = 64 keeps 64 and composes.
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
         * Instantiated once, with the companion object.
         */
        @JvmField val instance = SizedButtonLabelCopy()
    }
}
