/*
 * Shows a padded horizontal row with one StepTab per item. The tab at selectedIndex animates to a
 * larger weight than the others, and clicking any tab passes its index to onSelect. Optional equal
 * spacers at both ends, sized from spacing, push the tabs toward the centre. The keys argument and
 * composer.skipping decide whether the row is composed again or skipped.
 */
package app.navbar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.Casts.unsafeCast
import app.ui.MultiActionLambda

class StepperRowLambda(
    val spacing: Float,
    val items: List<StepItem>,
    val selectedIndex: Int,
    val activeColor: Long,
    val inactiveColor: Long,
    val onSelect: MultiActionLambda,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, keys: Int) {
        // The row is skipped only when the masked keys equal 2 and the composer is skipping. For
        // example, keys = 2 with skipping skips the row, while keys = 3 gives 3 and 11 = 3, which
        // is not 2, so the row is composed.
        if ((keys and 11) != 2 || !composer.skipping) unsafeCast<(Composer, Int) -> Unit>(@Composable {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The end spacers appear only when spacing is positive. Each gets weight 0.25 +
                // spacing/2, so spacing 1 gives 0.75 on each side.
                if (spacing > 0f) {
                    Spacer(Modifier.weight(0.25f + spacing / 2))
                }
                items.forEachIndexed { index, item ->
                    val selected = index == selectedIndex
                    // Each index keeps its own animation state because of its call position. With
                    // three items and index 1 selected, the weights settle at 1, 2.5 and 1, and a
                    // selection change animates between them over 300 ms.
                    val weight by animateFloatAsState(
                        targetValue = if (selected) 2.5f else 1f,
                        animationSpec = tween(300),
                        label = "weight",
                    )
                    // Passing false for fill lets a tab measure smaller than its weighted share.
                    // The click lambda captures the tab's own index.
                    StepTab(
                        step = item,
                        selected = selected,
                        modifier = Modifier.weight(weight, false),
                        activeColor = Color(activeColor),
                        inactiveColor = Color(inactiveColor),
                        onClick = { onSelect(index) },
                    )
                    // The 8 dp gaps go only between tabs, so n items get n-1 gaps. An empty list
                    // gets no gaps and no tabs.
                    if (index < items.size - 1) {
                        Spacer(Modifier.width(8.dp))
                    }
                }
                if (spacing > 0f) {
                    Spacer(Modifier.weight(0.25f + spacing / 2))
                }
            }
        })(composer, 0) else {
            // Skipping keeps the row as it was last composed.
            composer.skipToGroupEnd()
        }
    }
}
