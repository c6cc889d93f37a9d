/*
 * Renders one bold 16sp right-aligned label, with a 24sp line height in the app font family, as a
 * button's row content by running a composable lambda on the given Composer.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import androidx.compose.runtime.Composable
import app.compose.Casts.unsafeCast

// Label content for the outlined action button.
class ButtonLabel2(private val text: String) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // The RowScope p1 and incoming flags p3 are not used, and the lambda always runs with
        // changed flags 0.
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
        // The color is set both on Text and in its style, and Text prefers the direct argument, so
        // change both together.
        Text(text = text, color = Color(4283532799L), style = TextStyle(color = Color(4283532799L), fontSize = 16.sp, fontWeight = FontWeight(700), fontFamily = AppTypography.fontFamily, textAlign = TextAlign.Right, lineHeight = 24.sp))
        })(p2, 0)
    }
}
