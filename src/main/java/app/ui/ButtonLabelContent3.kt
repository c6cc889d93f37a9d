package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import app.theme.AppTypography

/** Label of the confirm-and-continue button. */
object ButtonLabelContent3 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // The text is skipped only when the call isn't forced and the composer reports it can
        // skip. Otherwise the label is drawn right-aligned in bold white.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            TextKt.Text_Nvy7gAk("تایید و ادامه", null, Color.White, null, TextUnitKt.getSp(16), null, FontWeight.Bold, AppTypography.fontFamily, 0L, null, TextAlign.Right, 0L, 0, false, 0, 0, null, null, p2, 14180742, 0, 260906)
        }
    }
}
