/*
 * Creates a stroked 80 by 80 outline icon lazily. The getter builds it with ImageVector.Builder on
 * the first read, keeps it in a private nullable field and returns that instance afterwards. Six
 * paths share a 4-unit stroke with round caps and joins over a zero-alpha fill, so nothing is
 * filled. Full-opacity strokes draw the body, two top ticks and a folded corner, and the two inner
 * lines use 40 percent stroke alpha.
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

object StickyNoteIcons {

private var _stickyNote: ImageVector? = null

val stickyNote: ImageVector get() {
    if (_stickyNote != null) return _stickyNote!!
    _stickyNote = ImageVector.Builder(
        name = "Stickynote",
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
            // The two vertical ticks span y 6.667 to 16.667 and cross the body's top edge at y
            // 11.667. Each one therefore sticks out 5 units above and 5 units below that edge.
            moveTo(26.667f, 6.667f)
            verticalLineTo(16.667f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF63C2A3)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 4.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(53.333f, 6.667f)
            verticalLineTo(16.667f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 0.4f,
            stroke = SolidColor(Color(0xFF63C2A3)),
            strokeAlpha = 0.4f,
            strokeLineWidth = 4.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The two faded lines both start at x 23.333: this one is 26.667 units long at y
            // 36.667, and the one below is 16.667 units long at y 50.
            moveTo(23.333f, 36.667f)
            horizontalLineTo(50.0f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 0.4f,
            stroke = SolidColor(Color(0xFF63C2A3)),
            strokeAlpha = 0.4f,
            strokeLineWidth = 4.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(23.333f, 50.0f)
            horizontalLineTo(40.0f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF63C2A3)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 4.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The body starts at the bottom at x 50, runs left, up the left side, over the top and
            // down the right side to (70, 53.333), and stays open. The diagonal gap between its
            // two ends is covered by the corner path below.
            moveTo(50.0f, 73.333f)
            horizontalLineTo(30.0f)
            curveTo(13.333f, 73.333f, 10.0f, 66.467f, 10.0f, 52.733f)
            verticalLineTo(32.167f)
            curveTo(10.0f, 16.5f, 15.567f, 12.3f, 26.667f, 11.667f)
            horizontalLineTo(53.333f)
            curveTo(64.433f, 12.267f, 70.0f, 16.5f, 70.0f, 32.167f)
            verticalLineTo(53.333f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF63C2A3)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 4.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // This path starts at the body's end point and draws the diagonal to the body's start
            // point (50, 73.333), which joins the two paths. If either end of the body moves
            // without this path moving too, the corner shows a gap or an overlap.
            moveTo(70.0f, 53.333f)
            lineTo(50.0f, 73.333f)
            verticalLineTo(63.333f)
            curveTo(50.0f, 56.667f, 53.333f, 53.333f, 60.0f, 53.333f)
            horizontalLineTo(70.0f)
            close()
        }
    }.build()
    return _stickyNote!!
}
}
