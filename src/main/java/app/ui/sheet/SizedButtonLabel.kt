/*
 * Provides a bold 16sp Persian confirm label as a button's row content, with its height fixed at
 * 24dp and a 24sp line height. One shared instance lives in the companion object.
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

class SizedButtonLabel : Function3<RowScope, Composer, Int, Unit> {
    /**
     * changed = 16 masked with 0x51 stays 16 and permits a skip; changed = 0 gives 0 and composes.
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
         * Built once, with the companion object.
         */
        @JvmField val instance = SizedButtonLabel()
    }
}
