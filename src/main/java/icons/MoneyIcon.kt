/*
 * Builds a 32 by 32 vector drawing in one opaque fill color as a Compose ImageVector, and returns
 * that same instance on every later read. The money getter checks the private cache, and runs the
 * builder only when the cache is empty. The builder adds six filled paths in draw order: a rounded
 * frame, a central ring and four corner brackets. Callers just read MoneyIcon.money; nothing has
 * to be called first.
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

object MoneyIcon {

    /**
     * Stays null until money is first read; after that it holds the built vector, so later reads
     * skip the builder.
     */
    private var cachedIcon: ImageVector? = null

    val money: ImageVector
        get() {
            // Once the vector is built, it is returned without running the path code again.
            if (cachedIcon != null) {
                return cachedIcon!!
            }

            // The viewport and the default size are both 32, so one viewport unit is one dp at
            // default size; drawn at 64.dp every coordinate doubles, so the frame edge at 1.667
            // lands near 3.33.dp.
            cachedIcon = ImageVector.Builder(
                name = "Money",
                defaultWidth = 32.dp,
                defaultHeight = 32.dp,
                viewportWidth = 32f,
                viewportHeight = 32f
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF63C2A3)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Outer outline of the frame: a rounded rectangle from 1.667 to 30.333 on both
                    // axes with corner curves about 7.67 units long, traced along the bottom, up
                    // the left side, along the top, then down the right side.
                    moveTo(22.667f, 28.333f)
                    horizontalLineTo(9.333f)
                    curveTo(4.467f, 28.333f, 1.667f, 25.533f, 1.667f, 20.667f)
                    verticalLineTo(11.333f)
                    curveTo(1.667f, 6.466f, 4.467f, 3.667f, 9.333f, 3.667f)
                    horizontalLineTo(22.667f)
                    curveTo(27.533f, 3.667f, 30.333f, 6.466f, 30.333f, 11.333f)
                    verticalLineTo(20.667f)
                    curveTo(30.333f, 25.533f, 27.533f, 28.333f, 22.667f, 28.333f)
                    close()
                    // Inner outline, inset 2 units (3.667 to 28.333) and traced the other way
                    // round, so under NonZero filling the two windings cancel inside it and leave
                    // a frame 2 units thick; reversing either subpath would fill the hole solid.
                    moveTo(9.333f, 5.667f)
                    curveTo(5.52f, 5.667f, 3.667f, 7.52f, 3.667f, 11.333f)
                    verticalLineTo(20.667f)
                    curveTo(3.667f, 24.48f, 5.52f, 26.333f, 9.333f, 26.333f)
                    horizontalLineTo(22.667f)
                    curveTo(26.48f, 26.333f, 28.333f, 24.48f, 28.333f, 20.667f)
                    verticalLineTo(11.333f)
                    curveTo(28.333f, 7.52f, 26.48f, 5.667f, 22.667f, 5.667f)
                    horizontalLineTo(9.333f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF63C2A3)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Central ring: an outer circle of radius 5 around (16, 16) made of four
                    // quarter curves starting at the bottom, and an inner circle of radius 3 that
                    // runs the opposite way, so the fill leaves a ring 2 units wide.
                    moveTo(16f, 21f)
                    curveTo(13.24f, 21f, 11f, 18.76f, 11f, 16f)
                    curveTo(11f, 13.24f, 13.24f, 11f, 16f, 11f)
                    curveTo(18.76f, 11f, 21f, 13.24f, 21f, 16f)
                    curveTo(21f, 18.76f, 18.76f, 21f, 16f, 21f)
                    close()
                    moveTo(16f, 13f)
                    curveTo(14.347f, 13f, 13f, 14.347f, 13f, 16f)
                    curveTo(13f, 17.653f, 14.347f, 19f, 16f, 19f)
                    curveTo(17.653f, 19f, 19f, 17.653f, 19f, 16f)
                    curveTo(19f, 14.347f, 17.653f, 13f, 16f, 13f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF63C2A3)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Top-left bracket, an L shape 2 units wide: the vertical bar covers x 5 to 7
                    // down to y 13.333 and the horizontal bar covers y 7 to 9 out to x 11.333;
                    // each end is rounded by a radius-1 half curve, such as the one from (6,
                    // 14.333) to (5, 13.333).
                    moveTo(6f, 14.333f)
                    curveTo(5.453f, 14.333f, 5f, 13.88f, 5f, 13.333f)
                    verticalLineTo(11.333f)
                    curveTo(5f, 8.947f, 6.947f, 7f, 9.333f, 7f)
                    horizontalLineTo(11.333f)
                    curveTo(11.88f, 7f, 12.333f, 7.453f, 12.333f, 8f)
                    curveTo(12.333f, 8.547f, 11.88f, 9f, 11.333f, 9f)
                    horizontalLineTo(9.333f)
                    curveTo(8.053f, 9f, 7f, 10.053f, 7f, 11.333f)
                    verticalLineTo(13.333f)
                    curveTo(7f, 13.88f, 6.547f, 14.333f, 6f, 14.333f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF63C2A3)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Top-right bracket, the top-left one mirrored about x = 16: x 6 becomes 32 -
                    // 6 = 26 and 11.333 becomes 20.667.
                    moveTo(26f, 14.333f)
                    curveTo(25.453f, 14.333f, 25f, 13.88f, 25f, 13.333f)
                    verticalLineTo(11.333f)
                    curveTo(25f, 10.053f, 23.947f, 9f, 22.667f, 9f)
                    horizontalLineTo(20.667f)
                    curveTo(20.12f, 9f, 19.667f, 8.547f, 19.667f, 8f)
                    curveTo(19.667f, 7.453f, 20.12f, 7f, 20.667f, 7f)
                    horizontalLineTo(22.667f)
                    curveTo(25.053f, 7f, 27f, 8.947f, 27f, 11.333f)
                    verticalLineTo(13.333f)
                    curveTo(27f, 13.88f, 26.547f, 14.333f, 26f, 14.333f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF63C2A3)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Bottom-left bracket, the top-left one mirrored about y = 16: y 7 becomes 25
                    // and 13.333 becomes 18.667.
                    moveTo(11.333f, 25f)
                    horizontalLineTo(9.333f)
                    curveTo(6.947f, 25f, 5f, 23.053f, 5f, 20.667f)
                    verticalLineTo(18.667f)
                    curveTo(5f, 18.12f, 5.453f, 17.667f, 6f, 17.667f)
                    curveTo(6.547f, 17.667f, 7f, 18.12f, 7f, 18.667f)
                    verticalLineTo(20.667f)
                    curveTo(7f, 21.947f, 8.053f, 23f, 9.333f, 23f)
                    horizontalLineTo(11.333f)
                    curveTo(11.88f, 23f, 12.333f, 23.453f, 12.333f, 24f)
                    curveTo(12.333f, 24.546f, 11.88f, 25f, 11.333f, 25f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF63C2A3)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Bottom-right bracket, mirrored on both axes, so all four corners keep the
                    // same 2-unit bar width and radius-1 rounded ends.
                    moveTo(22.667f, 25f)
                    horizontalLineTo(20.667f)
                    curveTo(20.12f, 25f, 19.667f, 24.546f, 19.667f, 24f)
                    curveTo(19.667f, 23.453f, 20.12f, 23f, 20.667f, 23f)
                    horizontalLineTo(22.667f)
                    curveTo(23.947f, 23f, 25f, 21.947f, 25f, 20.667f)
                    verticalLineTo(18.667f)
                    curveTo(25f, 18.12f, 25.453f, 17.667f, 26f, 17.667f)
                    curveTo(26.547f, 17.667f, 27f, 18.12f, 27f, 18.667f)
                    verticalLineTo(20.667f)
                    curveTo(27f, 23.053f, 25.053f, 25f, 22.667f, 25f)
                    close()
                }
            }.build()

            // The cache was assigned just above, so the non-null assertion holds on this path.
            return cachedIcon!!
        }
}
