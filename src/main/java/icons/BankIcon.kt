/*
 * Builds an 80 by 80 outline drawing of a bank-style building as a Compose ImageVector and caches
 * it on first read, in the same way as the other icon objects. It uses eight paths in a single
 * stroke colour, drawn in order so that later paths paint over earlier ones: roof, base bar, five
 * columns, a ground line and a small circle. Only the stroke shows, because every fill is
 * transparent. The columns and circle are drawn at 0.4 stroke alpha, so they look lighter than the
 * main structure.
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

object BankIcon {

    /**
     * Null until bank is first read. Assigning null from outside makes the next read rebuild all
     * eight paths.
     */
    var bankCache: ImageVector? = null

    /**
     * Bank icon, built once and cached.
     */
    val bank: ImageVector
        get() {
            val current = bankCache
            if (current != null) return current

            // The viewport and default size are both 80, so path coordinates map one to one onto
            // dp at the default size.
            val result = ImageVector.Builder(
                name = "Bank",
                defaultWidth = 80.0.dp,
                defaultHeight = 80.0.dp,
                viewportWidth = 80.0f,
                viewportHeight = 80.0f,
            ).apply {
                // Roof
                path(
                    fill = SolidColor(Color.Transparent),
                    stroke = SolidColor(Color(0xFF63C2A3)),
                    strokeLineWidth = 4.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The roof is one closed outline. It runs from the apex near (40, 7) down to
                    // eaves at y 19.167 on both sides, then straight down to y 33.333. It closes
                    // along a flat bottom edge at y 36.667, with corners rounded by about 3.333
                    // units.
                    moveTo(41.233f, 7.167f)
                    lineTo(71.233f, 19.167f)
                    curveTo(72.4f, 19.633f, 73.333f, 21.033f, 73.333f, 22.267f)
                    verticalLineTo(33.333f)
                    curveTo(73.333f, 35.167f, 71.833f, 36.667f, 70f, 36.667f)
                    horizontalLineTo(10f)
                    curveTo(8.167f, 36.667f, 6.667f, 35.167f, 6.667f, 33.333f)
                    verticalLineTo(22.267f)
                    curveTo(6.667f, 21.033f, 7.6f, 19.633f, 8.767f, 19.167f)
                    lineTo(38.767f, 7.167f)
                    curveTo(39.433f, 6.9f, 40.567f, 6.9f, 41.233f, 7.167f)
                    close()
                }

                // Base / bottom bar
                path(
                    fill = SolidColor(Color.Transparent),
                    stroke = SolidColor(Color(0xFF63C2A3)),
                    strokeLineWidth = 4.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The base bar is a closed outline spanning x 6.667 to 73.333 and y 60 to
                    // 73.333. Its top corners are rounded by 3.333 units and its bottom edge is
                    // square.
                    moveTo(73.333f, 73.333f)
                    horizontalLineTo(6.667f)
                    verticalLineTo(63.333f)
                    curveTo(6.667f, 61.5f, 8.167f, 60f, 10f, 60f)
                    horizontalLineTo(70f)
                    curveTo(71.833f, 60f, 73.333f, 61.5f, 73.333f, 63.333f)
                    verticalLineTo(73.333f)
                    close()
                }

                // Column 1
                path(
                    fill = SolidColor(Color.Transparent),
                    fillAlpha = 0.4f,
                    stroke = SolidColor(Color(0xFF63C2A3)),
                    strokeAlpha = 0.4f,
                    strokeLineWidth = 4.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Each column is an open line with no close, so only its stroke draws. The
                    // five columns sit at x 13.333, 26.667, 40, 53.333 and 66.667, evenly spaced
                    // 13.333 apart. Each runs from the base top at y 60 to the roof bottom at y
                    // 36.667. The round caps on the 4-unit stroke reach 2 units past both ends,
                    // into the roof and base strokes.
                    moveTo(13.333f, 60f)
                    verticalLineTo(36.667f)
                }

                // Column 2
                path(
                    fill = SolidColor(Color.Transparent),
                    fillAlpha = 0.4f,
                    stroke = SolidColor(Color(0xFF63C2A3)),
                    strokeAlpha = 0.4f,
                    strokeLineWidth = 4.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(26.667f, 60f)
                    verticalLineTo(36.667f)
                }

                // Column 3
                path(
                    fill = SolidColor(Color.Transparent),
                    fillAlpha = 0.4f,
                    stroke = SolidColor(Color(0xFF63C2A3)),
                    strokeAlpha = 0.4f,
                    strokeLineWidth = 4.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(40f, 60f)
                    verticalLineTo(36.667f)
                }

                // Column 4
                path(
                    fill = SolidColor(Color.Transparent),
                    fillAlpha = 0.4f,
                    stroke = SolidColor(Color(0xFF63C2A3)),
                    strokeAlpha = 0.4f,
                    strokeLineWidth = 4.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(53.333f, 60f)
                    verticalLineTo(36.667f)
                }

                // Column 5
                path(
                    fill = SolidColor(Color.Transparent),
                    fillAlpha = 0.4f,
                    stroke = SolidColor(Color(0xFF63C2A3)),
                    strokeAlpha = 0.4f,
                    strokeLineWidth = 4.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(66.667f, 60f)
                    verticalLineTo(36.667f)
                }

                // Ground line
                path(
                    fill = SolidColor(Color.Transparent),
                    stroke = SolidColor(Color(0xFF63C2A3)),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The ground line lies on the base bar's bottom edge at y 73.333. It reaches
                    // from x 3.333 to 76.667, extending 3.334 units beyond the base on each side,
                    // and its 1.5 stroke is thinner than the 4-unit strokes of the building.
                    moveTo(3.333f, 73.333f)
                    horizontalLineTo(76.667f)
                }

                // Emblem circle
                path(
                    fill = SolidColor(Color.Transparent),
                    fillAlpha = 0.4f,
                    stroke = SolidColor(Color(0xFF63C2A3)),
                    strokeAlpha = 0.4f,
                    strokeLineWidth = 2.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The emblem circle is built from four cubic curves around centre (40, 23.333)
                    // with radius 5: 45 minus 40 horizontally and 28.333 minus 23.333 vertically.
                    // Each control point sits 2.761 from its end point, which is about 0.552 times
                    // the radius, the usual factor for approximating a quarter circle with one
                    // cubic curve.
                    moveTo(40f, 28.333f)
                    curveTo(42.761f, 28.333f, 45f, 26.095f, 45f, 23.333f)
                    curveTo(45f, 20.572f, 42.761f, 18.333f, 40f, 18.333f)
                    curveTo(37.239f, 18.333f, 35f, 20.572f, 35f, 23.333f)
                    curveTo(35f, 26.095f, 37.239f, 28.333f, 40f, 28.333f)
                    close()
                }
            }.build()

            // Stores the built vector so that later reads skip the builder.
            bankCache = result
            return result
        }
}
