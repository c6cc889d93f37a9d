/*
 * Renders one log line as a lazy-list item, coloured by the level tag it contains, in a small
 * monospace font that scrolls sideways instead of wrapping.
 */
package app.logs.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

class LogLineItem(private val lines: List<String>) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within lines, so the caller's item count has to come from this same list.
        val line = lines[index]
        // Checks run in order, so a line holding both " [W] " and " [E] " is red. The spaces keep
        // text like "x[E]y" from matching, and false makes the match case-sensitive.
        val lineColor = when {
            line.contains(" [E] ", false)  -> Color(0xFFFF6B6B)
            line.contains(" [W] ", false)  -> Color(0xFFFFD93D)
            line.contains(" [I] ", false)  -> Color(0xFF6BCB77)
            else                           -> Color(0xFFCCCCCC)
        }
        Text(
            text = line,
            color = lineColor,
            fontSize = 10.sp,
            fontFamily = FontFamily.Monospace,
            lineHeight = 14.sp,
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
        )
    }
}
