/*
 * Renders a strip of step tabs in which the selected tab is wider, shows its title and takes the
 * active color, and each tab reports its index when tapped. StepIndicator splits a fixed weight of
 * 6.5 between the tabs and a trailing spacer, then lays out StepTab children in forced
 * left-to-right order. StepTab handles one tab's color, title visibility and click.
 */
package app.navbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
fun StepIndicator(
  steps: List<StepItem>,
  activeIndex: Int,
  onStepClick: (Int) -> Unit
) {
  val activeColor = Color(0xFF50BA98)
  val inactiveColor = Color(0xFFAFB1BA)

  // Mirrors the weights given to the tabs below: with three steps and one active, 2.5 + 1 + 1 =
  // 4.5, leaving 2.0 for the spacer so the tabs fill 4.5/6.5 of the width.
  val totalWeight = steps.sumOf { step ->
    (if (steps.indexOf(step) == activeIndex) 2.5f else 1f).toDouble()
  }
  // What is left of a row of weight 6.5 once the steps took theirs
  val remainingWeight = 6.5f - totalWeight.toFloat()

  // Forcing LTR keeps the step order and the trailing spacer on the right even in right-to-left
  // locales.
  CompositionLocalProvider(
    LocalLayoutDirection provides LayoutDirection.Ltr
  ) {
    Row(
      modifier = Modifier
        .padding(horizontal = 12.dp, vertical = 12.dp)
        .fillMaxWidth(),
    ) {

      steps.forEachIndexed { index, step ->

        val selected = index == activeIndex

        StepTab(
          step = step,
          selected = selected,
          modifier = Modifier.weight(if (selected) 2.5f else 1f),
          activeColor = activeColor,
          inactiveColor = inactiveColor,
          onClick = { onStepClick(index) }
        )
      }

      // Compose rejects a weight that is not positive, so with five or more steps, where the tabs
      // take 6.5 or more, the spacer is left out and the tabs share the full width.
      if (remainingWeight > 0f) {
        Spacer(Modifier.weight(remainingWeight))
      }
    }
  }

}

@Composable
fun StepTab(
  step: StepItem,
  selected: Boolean,
  modifier: Modifier,
  activeColor: Color,
  inactiveColor: Color,
  onClick: () -> Unit
) {
  val color = if (selected) activeColor else inactiveColor
  val interactionSource = remember { MutableInteractionSource() }
  // Rebuilt only when onClick is a different instance; indication = null below removes the press
  // ripple.
  val clickHandler = remember(onClick) { { onClick() } }

  Column(
    modifier = modifier.clickable(
      interactionSource = interactionSource,
      indication = null,
      onClick = clickHandler
    ),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Row(
      modifier = Modifier.padding(bottom = 8.dp),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The title only shows next to the icon of the selected step
      AnimatedVisibility(visible = selected) {
        Text(text = step.title, color = color)
      }
      Icon(
        imageVector = step.icon,
        contentDescription = step.title,
        modifier = Modifier.size(26.dp),
        tint = color
      )
    }
    HorizontalDivider(thickness = 1.dp, color = color)
  }
}
