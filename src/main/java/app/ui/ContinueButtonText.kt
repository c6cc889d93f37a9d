package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

object ContinueButtonText : (RowScope, Composer, Int) -> Any? {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int): Any? {
        // The label has no inputs. It is skipped when the changed bits match this pattern and the
        // composer permits skipping. The row scope is never used.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fontSize = 16.sp
            val fontFamily: FontFamily = AppTypography.fontFamily
            val bold = FontWeight.Bold
            // Fixed label in 16sp bold white, in the app font, aligned right. The trailing
            // integers are the callee's changed and defaults masks and must stay in step with its
            // parameter list.
            TextKt.Text_Nvy7gAk(
                "تایید و ادامه", null, Color.White, null, fontSize, null, bold, fontFamily, 0L, null,
                TextAlign.Right, 0L, 0, false, 0, 0, null, null,
                composer, 14180742, 0, 260906
            )
        }
        return Unit
    }
}
