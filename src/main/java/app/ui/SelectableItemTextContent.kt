/*
 * Draws one row of a wheel-style picker list, styling each label by how far its index is from
 * selectedIndex: the selected row is bold, 22sp and fully opaque, its direct neighbours fade to
 * 0.65 and all others to 0.3, the unselected ones at 18sp normal weight. Every row is itemHeight
 * dp tall and centres its text.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import kotlin.math.abs

internal data class SelectableItemTextContent(
    val items: ArrayList<String>,
    val itemHeight: Float,
    val selectedIndex: State<Int>,
    val textColor: Color
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The label is fetched before the composable body runs, so an index outside items throws
        // here.
        val item = items[index]
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
            // Reading selectedIndex inside the body restyles rows when the selection moves; e.g.
            // selected 5 and row 7 give distance 2, so alpha 0.3 at 18sp normal weight.
            val distanceFromCenter = abs(index - selectedIndex.value)
            val alpha = when (distanceFromCenter) {
                0 -> 1.0f
                1 -> 0.65f
                else -> 0.3f
            }
            val fontSize =
                if (distanceFromCenter == 0) 22.sp else 18.sp
            val fontWeight = if (distanceFromCenter == 0) {
                FontWeight.Bold
            } else {
                FontWeight.Normal
            }
            // Alpha is applied to the Box, so the whole row fades, and the fixed height keeps rows
            // equal even though their font sizes differ.
            Box(
                Modifier
                    .height(itemHeight.dp)
                    .fillMaxWidth()
                    .alpha(alpha),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = item,
                    color = textColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Center
                )
            }
        })(composer, 0)
    }
}
