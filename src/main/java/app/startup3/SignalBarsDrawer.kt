/*
 * Paints one frame of a thin loading bar: a rounded track filling the canvas, then a gradient
 * capsule clipped to the canvas bounds so any part pushed past either edge is cut off.
 */
package app.startup3

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect

// Draws the rounded track and a gradient segment whose start is progress times the width.
class SignalBarsDrawer(
    private val argb: Color,
    private val progress: Float,
    private val start: Color,
    private val endA: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val centerY = scope.size.height / 2f
        // The segment is 35% of the width, so at progress -0.35 it ends exactly at x = 0 and is
        // hidden, and at progress 1 it starts at the right edge.
        val segmentLength = scope.size.width * 0.35f
        val segmentStart = scope.size.width * progress
        // A radius of half the height makes both track ends full semicircles.
        val cornerRadius = CornerRadius(centerY, centerY)
        scope.drawRoundRect(color = argb, cornerRadius = cornerRadius)
        // Round caps reach half the stroke width past each end, and the segment can lie partly off
        // the track, so the clip keeps drawing inside the canvas.
        scope.clipRect(left = 0f, top = 0f, right = scope.size.width, bottom = scope.size.height) {
            drawLine(
                brush = Brush.horizontalGradient(listOf(start, endA)),
                start = Offset(segmentStart, centerY),
                end = Offset(segmentStart + segmentLength, centerY),
                strokeWidth = scope.size.height,
                cap = StrokeCap.Round,
            )
        }
    }
}
