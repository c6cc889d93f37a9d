/*
 * Row content for a continue button that draws one fixed, right-aligned label.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.compose.Casts.unsafeCast

object ContinueButtonText : (RowScope, Composer, Int) -> Any? {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int): Any? {
        // Skips only when bit 4 is set, bits 0 and 6 are clear in changed, and the composer allows
        // skipping: changed 16 masks to 16 and may skip, while 17 masks to 17 and always redraws.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fontSize = 16.sp
            val fontFamily: FontFamily = AppTypography.fontFamily
            val bold = FontWeight.Bold
            // Fixed label in 16sp bold white, in the app font, aligned right.
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
                Text(
                    "تایید و ادامه", color = Color.White, fontSize = fontSize, fontWeight = bold, fontFamily = fontFamily,
                    textAlign = TextAlign.Right
                )
            })(composer, 0)
        }
        return Unit
    }
}
