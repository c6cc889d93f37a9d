/*
 * Draws a row of three small dots marking progress through steps, with the dot whose index equals
 * activeIndex stretched and tinted. Each dot animates its own width, height and color, so a change
 * of activeIndex smoothly shrinks the old dot and widens the new one instead of jumping.
 */
package app.navbar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun StepDotRowContent(
  activeIndex: Int,
  activeColor: Color,
  inactiveColor: Color
) {

  Row(
    modifier = Modifier.wrapContentWidth(),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {

    // Index 2 is emitted first, so the Row places it at its start; an activeIndex outside 0..2
    // leaves every dot inactive.
    for (index in 2 downTo 0) {   // right to left
      val isActive = index == activeIndex

      val dotWidth by animateDpAsState(
        targetValue = if (isActive) 34.dp else 10.dp,
        label = "Size"
      )

      val dotHeight by animateDpAsState(
        targetValue = 10.dp,
        label = "Height"
      )

      val color by animateColorAsState(
        targetValue = if (isActive) activeColor else inactiveColor,
        label = "Color"
      )

      // RoundedCornerShape(50) is in percent, so a 34 by 10 dp active dot becomes a capsule and a
      // 10 by 10 dp dot a circle.
      Box(
        modifier = Modifier
          .padding(horizontal = 1.dp)
          .size(width = dotWidth, height = dotHeight)
          .background(color = color, shape = RoundedCornerShape(50))
      )
    }
  }
}
