/*
 * Lays out a filter card row with a leading icon, a bold title, a caption followed by a rotating
 * example, and a trailing arrow. The example shown is examples[selectedIndex.intValue]. The index
 * is Compose state read during composition, so changing it from outside recomposes the row, and
 * AnimatedContent animates from the old example string to the new one. The caller owns both the
 * list and the state and must keep the index inside the list's bounds. Each example string is
 * drawn by FilterExampleText inside the animated content scope.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import com.melmenix.resid.android.R

/**
 * examples is indexed directly with selectedIndex, so an empty list or an out-of-range index
 * throws IndexOutOfBoundsException during composition.
 */
class FilterCardContent(
    val examples: List<String>,
    val selectedIndex: MutableIntState
) {
    /**
     * The suppression covers the unchecked cast of ScheduleLambda(6) to the transition-spec
     * function type below; because generics are erased, that cast checks only the runtime class.
     */
    @Suppress("UNCHECKED_CAST")
    @androidx.compose.runtime.Composable
    fun ColumnScope.Content() {
        androidx.compose.foundation.layout.Row(
            modifier = androidx.compose.ui.Modifier
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 9.dp)
                .fillMaxWidth(),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
        ) {
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier.size(24.dp),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                androidx.compose.foundation.Image(
                    painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_sender_filter),
                    contentDescription = "تعریف فیلتر بر اساس شماره فرستنده",
                    modifier = androidx.compose.ui.Modifier.size(24.dp)
                )
            }
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.width(8.dp))
            // weight(1f) gives this column all width left after the 24dp icon, the 8dp and 12dp
            // spacers and the 16dp arrow, plus 24dp of horizontal padding: on a 360dp-wide row it
            // gets 360 − 84 = 276dp. Long text is therefore squeezed rather than pushing the arrow
            // out.
            androidx.compose.foundation.layout.Column(
                modifier = androidx.compose.ui.Modifier.weight(1f),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                horizontalAlignment = androidx.compose.ui.Alignment.Start
            ) {
                androidx.compose.material3.Text(
                    text = "تعریف فیلتر بر اساس شماره فرستنده",
                    color = Color(0xFF34363D),
                    fontSize = 14.sp,
                    fontStyle = androidx.compose.ui.text.font.FontStyle.Normal,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                    fontFamily = AppTypography.fontFamily,
                    lineHeight = 21.sp
                )
                androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
                androidx.compose.foundation.layout.Row(
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
                ) {
                    androidx.compose.material3.Text(
                        text = "مثلاً:",
                        color = Color(0xFF626572),
                        fontSize = 12.sp,
                        fontStyle = androidx.compose.ui.text.font.FontStyle.Normal,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                        fontFamily = AppTypography.fontFamily,
                        lineHeight = 18.sp
                    )
                    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.width(8.dp))
                    // targetState is the string itself, so moving to another index that holds an
                    // equal string starts no transition. The inner weight(1f) gives the example
                    // whatever width the caption and its 8dp spacer leave.
                    androidx.compose.animation.AnimatedContent(
                        targetState = examples[selectedIndex.intValue],
                        modifier = androidx.compose.ui.Modifier.weight(1f),
                        transitionSpec = ScheduleLambda(6) as (androidx.compose.animation.AnimatedContentTransitionScope<String>.() -> androidx.compose.animation.ContentTransform),
                        label = "ManualFilterExample"
                    ) { ex ->
                        with(FilterExampleText) {
                            // ex is the content lambda's own state, so during a transition it is
                            // the outgoing or incoming string, not necessarily the current
                            // examples entry.
                            Content(example = ex)
                        }
                    }
                }
            }
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.width(12.dp))
            // A null contentDescription marks the arrow as decorative, so accessibility services
            // skip it.
            androidx.compose.material3.Icon(
                imageVector = androidx.compose.material.icons.Icons.Default.KeyboardArrowLeft,
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.size(16.dp),
                tint = Color(0xFF292D32)
            )
        }
    }
}
