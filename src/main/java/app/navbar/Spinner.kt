/*
 * Draws a looping loading arc in a square Canvas of size dp, using a packed ARGB Int as the
 * colour. One infinite transition drives two values: the arc's start angle, which rotates, and its
 * sweep, which grows and shrinks. Both values are read only inside onDraw.
 */
package app.navbar

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

@Composable
fun Spinner(size: Int, color: Int) {
    val transition = rememberInfiniteTransition()

    // The start angle goes from 0 to 360 in 1000 ms at a steady rate, then restarts. Since 360 and
    // 0 are the same direction, the restart does not show as a jump.
    val angle = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animation = tween(1000, easing = LinearEasing)),
    )
    // The sweep goes from 30 to 300 degrees in 600 ms and then back, so one full cycle takes 1200
    // ms. Together with the 1000 ms rotation, the whole motion repeats only every 6000 ms.
    val tail = transition.animateFloat(
        initialValue = 30f,
        targetValue = 300f,
        animationSpec = infiniteRepeatable(
            animation = tween(600, easing = LinearEasing),
            RepeatMode.Reverse,
        ),
    )

    // With useCenter set to false, only the curved outline is stroked, not a pie wedge. The 3 dp
    // stroke width is converted to pixels inside the draw scope.
    Canvas(
        modifier = Modifier.size(size.dp),
        onDraw = {
            drawArc(
                color = Color(color),
                startAngle = angle.value,
                sweepAngle = tail.value,
                useCenter = false,
                style = Stroke(width = 3.dp.toPx(), cap = StrokeCap.Round),
            )
        },
    )
}
