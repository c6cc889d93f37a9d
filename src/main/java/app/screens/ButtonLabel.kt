/*
 * Draws a bold 16sp button label in a row-scoped content slot; mode 0 or 1 adds a 24sp line
 * height, and any other mode leaves it out.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

class ButtonLabel(private val label: String, private val mode: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The composable body runs directly on the given composer with a changed value of 0, so
        // the incoming scope and changed arguments are not used.
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
        when (mode) {
            0, 1 -> Text(
                text = label,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = AppTypography.fontFamily,
                lineHeight = 24.sp
            )
            else -> Text(
                text = label,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = AppTypography.fontFamily
            )
        }
        })(composer, 0)
    }
}
