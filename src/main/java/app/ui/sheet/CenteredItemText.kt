/*
 * Renders a fixed, centred gray message in Persian saying that no filter has been saved, shaped as
 * content for a lazy list item. A single shared instance is kept in the companion object.
 */
package app.ui.sheet

import androidx.compose.runtime.Composable
import app.compose.Casts.unsafeCast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

class CenteredItemText : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * With the 0x51 mask, changed = 16 keeps 16 and may skip, while changed = 17 keeps 17 and
     * composes.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged since the last composition
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
                // fillMaxWidth with 16dp padding lets TextAlign.Center centre the text across the
                // whole item.
                Text(
                    text = "فیلتری ثبت نشده",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    color = Color.Gray,
                    fontSize = 16.sp,
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Center,
                )
            })(composer, 0)
        }
    }

    companion object {
        @JvmField val instance = CenteredItemText()
    }
}
