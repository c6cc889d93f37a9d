/*
 * Builds a stroked 80 by 80 outline icon on the first read of its getter, keeps it in a private
 * field and returns that same ImageVector on later reads. All four paths are open and share one
 * stroke color, a 4-unit width, and round caps and joins. Their fill color has zero alpha, so only
 * the strokes show. The outer frame is drawn at full opacity and the three inner strokes at 40
 * percent stroke alpha.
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

object SmsTrackingIcons {

private var _smsTracking: ImageVector? = null

val smsTracking: ImageVector get() {
    if (_smsTracking != null) return _smsTracking!!
    _smsTracking = ImageVector.Builder(
        name = "SmsTracking",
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
            // The frame starts on the left edge at y 28.333 and runs clockwise over the top, right
            // and bottom. It stops at x 23.333 on the bottom with no close(), which leaves the
            // lower left edge undrawn.
            moveTo(6.667f, 28.333f)
            curveTo(6.667f, 16.667f, 13.333f, 11.667f, 23.333f, 11.667f)
            horizontalLineTo(56.667f)
            curveTo(66.666f, 11.667f, 73.333f, 16.667f, 73.333f, 28.333f)
            verticalLineTo(51.667f)
            curveTo(73.333f, 63.333f, 66.666f, 68.333f, 56.667f, 68.333f)
            horizontalLineTo(23.333f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 0.4f,
            stroke = SolidColor(Color(0xFF63C2A3)),
            strokeAlpha = 0.4f,
            strokeLineWidth = 4.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // A V shape runs from the right side at y 30 down to about y 40 and back up to x
            // 23.333. The curve rounds its lowest point instead of making a sharp corner.
            moveTo(56.667f, 30.0f)
            lineTo(46.234f, 38.333f)
            curveTo(42.8f, 41.067f, 37.167f, 41.067f, 33.734f, 38.333f)
            lineTo(23.333f, 30.0f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 0.4f,
            stroke = SolidColor(Color(0xFF63C2A3)),
            strokeAlpha = 0.4f,
            strokeLineWidth = 4.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // This line and the one below both start at x 6.667, the frame's left edge, so they
            // sit inside its open gap. This one is 20 units long at y 55, and the other is 10
            // units long at y 41.667.
            moveTo(6.667f, 55.0f)
            horizontalLineTo(26.667f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 0.4f,
            stroke = SolidColor(Color(0xFF63C2A3)),
            strokeAlpha = 0.4f,
            strokeLineWidth = 4.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(6.667f, 41.667f)
            horizontalLineTo(16.667f)
        }
    }.build()
    return _smsTracking!!
}
}
