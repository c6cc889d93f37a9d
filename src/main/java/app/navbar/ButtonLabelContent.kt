/*
 * Supplies bold 16sp button labels in the app font as RowScope content. The companion exposes one
 * shared instance per label kind. When invoked, the stored kind number picks the text. The scope
 * and changed arguments are ignored, and the inner lambda always gets 0.
 */
package app.navbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

class ButtonLabelContent(private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
        // Kinds 0, 1 and 2 match CANCEL, CONFIRM and RENEW. Every other value, including RETRY's
        // 3, falls to the else branch. Only kind 2 and the else branch set a line height, 24sp
        // (1.5 × 16).
        when (kind) {
            0    -> Text(
                "انصراف", fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
            )
            1 -> Text(
                "تایید", fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
            )
            2 -> Text(
                "تمدید اشتراک", fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                lineHeight = (1.5*16).sp,

            )
            else -> Text(
                "تلاش مجدد", fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                lineHeight = (1.5*16).sp,
            )
        }
        })(composer, 0)
    }

    /**
     * These are shared static instances, so callers reuse the same four objects instead of
     * building a new one per composition.
     */
    companion object {
        @JvmField val CANCEL = ButtonLabelContent(0)
        @JvmField val CONFIRM = ButtonLabelContent(1)
        @JvmField val RENEW = ButtonLabelContent(2)
        @JvmField val RETRY = ButtonLabelContent(3)
    }
}
