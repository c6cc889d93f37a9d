/*
 * Produces a stroked 80 by 80 outline icon that the getter builds once and then serves from a
 * private cached field. Four paths share a 4-unit round-capped stroke and a zero-alpha fill. One
 * full-opacity outline is drawn, and at 40 percent stroke alpha there is a circle, two hands
 * inside the circle and one line across the outline. The outline bends around the circle, so the
 * two shapes depend on each other's coordinates.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object TimingIcons {

private var _timing: ImageVector? = null

val timing: ImageVector get() {
    if (_timing != null) return _timing!!
    _timing = ImageVector.Builder(
        name = "Timing",
        defaultWidth = 80.dp,
        defaultHeight = 80.dp,
        viewportWidth = 80f,
        viewportHeight = 80f
    ).apply {
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF63C2A3)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 4.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The outline runs down the right side and out to a tail that reaches y 71.333, then
            // returns to (36.667, 61.433). It then detours around the circle, climbs the left side
            // and closes across the top.
            moveTo(73.333f, 24.767f)
            verticalLineTo(44.767f)
            curveTo(73.333f, 49.767f, 71.666f, 53.933f, 68.733f, 56.867f)
            curveTo(65.833f, 59.767f, 61.667f, 61.433f, 56.667f, 61.433f)
            verticalLineTo(68.533f)
            curveTo(56.667f, 71.2f, 53.7f, 72.8f, 51.5f, 71.333f)
            lineTo(36.667f, 61.433f)
            horizontalLineTo(29.6f)
            // From x 29.6 these curves follow the circle's upper right through its rightmost point
            // (30, 58.333) and its top (16.667, 45.0), then rejoin the left edge at (7.1, 49.033).
            // Moving the circle means moving these points as well.
            curveTo(29.867f, 60.433f, 30.0f, 59.4f, 30.0f, 58.333f)
            curveTo(30.0f, 54.933f, 28.7f, 51.8f, 26.566f, 49.433f)
            curveTo(24.167f, 46.7f, 20.6f, 45.0f, 16.667f, 45.0f)
            curveTo(12.933f, 45.0f, 9.533f, 46.533f, 7.1f, 49.033f)
            curveTo(6.8f, 47.7f, 6.667f, 46.267f, 6.667f, 44.767f)
            verticalLineTo(24.767f)
            curveTo(6.667f, 14.767f, 13.333f, 8.1f, 23.333f, 8.1f)
            horizontalLineTo(56.667f)
            curveTo(66.666f, 8.1f, 73.333f, 14.767f, 73.333f, 24.767f)
            close()
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 0.4f,
            stroke = SolidColor(Color(0xFF63C2A3)),
            strokeAlpha = 0.4f,
            strokeLineWidth = 4.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Four curves trace a circle-like loop around the centre (16.667, 58.333) with radius
            // 13.333. The loop passes through its right point (30, 58.333), its bottom at y
            // 71.667, its left edge at x 3.333 and its top at y 45.
            moveTo(30.0f, 58.333f)
            curveTo(30.0f, 62.333f, 28.233f, 65.9f, 25.467f, 68.333f)
            curveTo(23.1f, 70.4f, 20.034f, 71.667f, 16.667f, 71.667f)
            curveTo(9.3f, 71.667f, 3.333f, 65.7f, 3.333f, 58.333f)
            curveTo(3.333f, 54.133f, 5.267f, 50.367f, 8.333f, 47.933f)
            curveTo(10.634f, 46.1f, 13.533f, 45.0f, 16.667f, 45.0f)
            curveTo(24.034f, 45.0f, 30.0f, 50.967f, 30.0f, 58.333f)
            close()
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 0.4f,
            stroke = SolidColor(Color(0xFF63C2A3)),
            strokeAlpha = 0.4f,
            strokeLineWidth = 4.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // A 5-unit vertical stroke from y 54.167 meets a short diagonal that ends at (13.333,
            // 61.667), all near the circle's centre.
            moveTo(17.5f, 54.167f)
            verticalLineTo(59.167f)
            lineTo(13.333f, 61.667f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 0.4f,
            stroke = SolidColor(Color(0xFF63C2A3)),
            strokeAlpha = 0.4f,
            strokeLineWidth = 4.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // A single 23.333-unit line at y 35 sits inside the upper part of the outline.
            moveTo(28.333f, 35.0f)
            horizontalLineTo(51.667f)
        }
    }.build()
    return _timing!!
}
}
