/*
 * Builds a 32 by 33 dp vector logo on first access from three stroke-only paths, then caches it in
 * a private field for later reads. Each path has a transparent fill and a 1-unit stroke in one
 * opaque color, so only the lines show. The first path is a closed loop at the lower left. The
 * second traces a tall slanted outline of separate segments that narrows to a point at the bottom
 * and is crossed by a bar. The third repeats that outline, offset slightly down and to the left,
 * so the lines appear doubled.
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

object LogoIcon {

    /**
     * Cache for the built logo; null until the first read of Logo.
     */
    private var logo: ImageVector? = null


    val Logo: ImageVector
        get() {
            // Early return from the cache, so the builder runs only when nothing is stored yet.
            if (logo != null) {
                return logo!!
            }
            logo = ImageVector.Builder(
                name = "Logo1",
                defaultWidth = 32.dp,
                defaultHeight = 33.dp,
                viewportWidth = 32f,
                viewportHeight = 33f
            ).apply {
                // Color(0x00000000) has zero alpha, so the fill paints nothing. The stroke is
                // centred on the path, so a 1-unit line at the loop's lowest point, y 32.5,
                // reaches y 33, the bottom edge of the viewport.
                path(
                    fill = SolidColor(Color(0x00000000)),
                    stroke = SolidColor(Color(0xFF50BA98)),
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The loop starts at (11.51, 31.083), runs around a rounded lower end near y
                    // 32.5 and ends back at the same point; because close() makes the contour
                    // closed, that point gets a miter join instead of two butt ends.
                    moveTo(11.510f, 31.083f)
                    lineTo(12.991f, 26.802f)
                    curveTo(13.620f, 24.980f, 13.389f, 22.972f, 12.361f, 21.341f)
                    lineTo(11.035f, 19.238f)
                    curveTo(10.234f, 17.967f, 8.837f, 17.196f, 7.334f, 17.196f)
                    curveTo(4.022f, 17.196f, 1.911f, 20.735f, 3.485f, 23.649f)
                    lineTo(7.668f, 31.395f)
                    curveTo(8.036f, 32.076f, 8.747f, 32.500f, 9.520f, 32.500f)
                    curveTo(10.418f, 32.500f, 11.217f, 31.931f, 11.510f, 31.083f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0x00000000)),
                    stroke = SolidColor(Color(0xFF50BA98)),
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Every moveTo starts a new open subpath and none is closed, so each segment
                    // gets butt ends, and no miter join forms where segments meet at a shared
                    // point such as (15.941, 20.442).
                    moveTo(11.656f, 32.036f)
                    verticalLineTo(32.036f)
                    curveTo(17.240f, 32.036f, 22.214f, 28.505f, 24.056f, 23.234f)
                    lineTo(25.032f, 20.442f)
                    moveTo(11.656f, 32.036f)
                    curveTo(13.278f, 27.648f, 14.646f, 23.946f, 15.941f, 20.442f)
                    moveTo(11.656f, 32.036f)
                    lineTo(15.941f, 20.442f)
                    moveTo(25.032f, 20.442f)
                    // Crossbar at y 20.442 linking the two slanted sides, from x 15.941 to 25.032.
                    horizontalLineTo(15.941f)
                    moveTo(25.032f, 20.442f)
                    lineTo(31.340f, 2.388f)
                    moveTo(15.941f, 20.442f)
                    lineTo(22.561f, 2.530f)
                    moveTo(15.941f, 20.442f)
                    curveTo(18.076f, 14.666f, 20.012f, 9.426f, 22.561f, 2.530f)
                    // Top edge at y 0.5 from x 25.312 to 30.153; with the 1-unit stroke it spans y
                    // 0 to 1, touching the top of the viewport. The curves that follow round its
                    // ends into the two slanted sides.
                    moveTo(25.312f, 0.500f)
                    horizontalLineTo(30.153f)
                    moveTo(25.312f, 0.500f)
                    curveTo(24.103f, 0.500f, 23.014f, 1.304f, 22.561f, 2.530f)
                    moveTo(25.312f, 0.500f)
                    verticalLineTo(0.500f)
                    curveTo(24.110f, 0.500f, 23.035f, 1.249f, 22.618f, 2.376f)
                    curveTo(22.599f, 2.428f, 22.580f, 2.479f, 22.561f, 2.530f)
                    moveTo(30.153f, 0.500f)
                    curveTo(31.044f, 0.500f, 31.659f, 1.477f, 31.340f, 2.388f)
                    moveTo(30.153f, 0.500f)
                    verticalLineTo(0.500f)
                    curveTo(31.056f, 0.500f, 31.688f, 1.391f, 31.391f, 2.244f)
                    lineTo(31.340f, 2.388f)
                }
                // Same segments as the second path with each point moved slightly: for example,
                // the start (11.656, 32.036) becomes (11.444, 32.501), and the crossbar drops from
                // y 20.442 to 21.138, so the two strokes run side by side.
                path(
                    fill = SolidColor(Color(0x00000000)),
                    stroke = SolidColor(Color(0xFF50BA98)),
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(11.444f, 32.501f)
                    verticalLineTo(32.501f)
                    curveTo(17.033f, 32.501f, 22.016f, 28.980f, 23.883f, 23.712f)
                    lineTo(24.795f, 21.138f)
                    moveTo(11.444f, 32.501f)
                    curveTo(13.066f, 28.112f, 14.387f, 24.642f, 15.682f, 21.138f)
                    moveTo(11.444f, 32.501f)
                    lineTo(15.682f, 21.138f)
                    moveTo(24.795f, 21.138f)
                    horizontalLineTo(15.682f)
                    moveTo(24.795f, 21.138f)
                    lineTo(31.128f, 2.853f)
                    moveTo(15.682f, 21.138f)
                    lineTo(22.349f, 2.995f)
                    moveTo(15.682f, 21.138f)
                    curveTo(17.817f, 15.362f, 19.800f, 9.891f, 22.349f, 2.995f)
                    moveTo(25.100f, 0.964f)
                    horizontalLineTo(29.941f)
                    moveTo(25.100f, 0.964f)
                    curveTo(23.891f, 0.964f, 22.802f, 1.768f, 22.349f, 2.995f)
                    moveTo(25.100f, 0.964f)
                    verticalLineTo(0.964f)
                    curveTo(23.898f, 0.964f, 22.823f, 1.713f, 22.406f, 2.841f)
                    curveTo(22.387f, 2.892f, 22.368f, 2.943f, 22.349f, 2.995f)
                    moveTo(29.941f, 0.964f)
                    curveTo(30.832f, 0.964f, 31.447f, 1.942f, 31.128f, 2.853f)
                    moveTo(29.941f, 0.964f)
                    verticalLineTo(0.964f)
                    curveTo(30.844f, 0.964f, 31.477f, 1.856f, 31.179f, 2.708f)
                    lineTo(31.128f, 2.853f)
                }
            }.build()

            // Non-null here because the field was set just above.
            return logo!!
        }

}
