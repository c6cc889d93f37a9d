/*
 * Draws a bold 16sp label in the app font in a row-scoped content slot. The body runs on the given
 * composer with a changed value of 0.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

class TextLabelContent(private val label: String) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
        // The fixed 24dp height matches the 24sp line height, giving one line of text at the
        // default font scale.
        Text(
            text = label,
            modifier = Modifier.height(24.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            fontFamily = AppTypography.fontFamily,
            lineHeight = 24.sp
        )
        })(composer, 0)
    }
}
