/*
 * Builds a 32 by 33 dp vector image from three opaque filled paths: a band between an outer and an
 * inner outline, and two horizontal bars. It uses the same pattern as the question icon:
 * messageText fills a private nullable field on its first read and then keeps returning that one
 * instance.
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

object MessageTextIcon {
    val messageText: ImageVector
        get() {
            // A mutable property cannot be smart-cast, hence the !! after the null check.
            if (_messageText != null) return _messageText!!

            // Width 32 and height 33 match the viewport, so units map one to one onto dp, and
            // coordinates reach y 30.833 within the 33-unit height.
            _messageText = ImageVector.Builder(
                name = "Messagetext",
                defaultWidth = 32.0.dp,
                defaultHeight = 33.0.dp,
                viewportWidth = 32f,
                viewportHeight = 33f
            ).apply {
                // This is the same opaque ARGB colour as the question icon, and with no stroke
                // only the fill shows.
                path(
                    fill = SolidColor(Color(0xFF50BA98)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outer outline starts on the bottom edge at x 21.333 and runs left to x
                    // 4, where the bottom-left corner turns with a radius of about 2.3 (1.667 to
                    // 4). The other three corners span about 9 units.
                    moveTo(21.333f, 30.833f)
                    horizontalLineTo(4.0f)
                    curveTo(2.72f, 30.833f, 1.667f, 29.78f, 1.667f, 28.5f)
                    verticalLineTo(11.167f)
                    curveTo(1.667f, 5.273f, 4.773f, 2.167f, 10.667f, 2.167f)
                    horizontalLineTo(21.333f)
                    curveTo(27.227f, 2.167f, 30.333f, 5.273f, 30.333f, 11.167f)
                    verticalLineTo(21.833f)
                    curveTo(30.333f, 27.726f, 27.227f, 30.833f, 21.333f, 30.833f)
                    close()
                    // The inner subpath sits 2 units inside the outer one and winds the opposite
                    // way on screen: it runs top, then left side, then bottom, where the outer
                    // runs bottom, left side, top. NonZero filling therefore leaves it as a hole.
                    moveTo(10.667f, 4.167f)
                    curveTo(5.893f, 4.167f, 3.667f, 6.393f, 3.667f, 11.167f)
                    verticalLineTo(28.5f)
                    curveTo(3.667f, 28.687f, 3.813f, 28.833f, 4.0f, 28.833f)
                    horizontalLineTo(21.333f)
                    curveTo(26.107f, 28.833f, 28.333f, 26.607f, 28.333f, 21.833f)
                    verticalLineTo(11.167f)
                    curveTo(28.333f, 6.393f, 26.107f, 4.167f, 21.333f, 4.167f)
                    horizontalLineTo(10.667f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50BA98)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // This is a bar from x 8.333 to 23.667 and y 12.167 to 14.167, with curved
                    // ends of radius 1.
                    moveTo(22.667f, 14.167f)
                    horizontalLineTo(9.333f)
                    curveTo(8.787f, 14.167f, 8.333f, 13.713f, 8.333f, 13.167f)
                    curveTo(8.333f, 12.62f, 8.787f, 12.167f, 9.333f, 12.167f)
                    horizontalLineTo(22.667f)
                    curveTo(23.213f, 12.167f, 23.667f, 12.62f, 23.667f, 13.167f)
                    curveTo(23.667f, 13.713f, 23.213f, 14.167f, 22.667f, 14.167f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50BA98)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // This lower bar starts at the same x 8.333 but stops at 19.667, which makes
                    // it 4 units shorter than the bar above at the right end.
                    moveTo(18.667f, 20.833f)
                    horizontalLineTo(9.333f)
                    curveTo(8.787f, 20.833f, 8.333f, 20.38f, 8.333f, 19.833f)
                    curveTo(8.333f, 19.287f, 8.787f, 18.833f, 9.333f, 18.833f)
                    horizontalLineTo(18.667f)
                    curveTo(19.213f, 18.833f, 19.667f, 19.287f, 19.667f, 19.833f)
                    curveTo(19.667f, 20.38f, 19.213f, 20.833f, 18.667f, 20.833f)
                    close()
                }
            }.build()

            // The !! restates non-null for the mutable backing field set above.
            return _messageText!!
        }

    /**
     * Null until messageText is first read, and it holds the built vector from then on.
     */
    private var _messageText: ImageVector? = null
}
