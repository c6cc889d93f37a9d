/*
 * Builds a 25 by 24 drawing in one opaque color as a Compose ImageVector: a rounded frame, a
 * shoulder arc and a head ring. It is cached on the first read of profile and reused after that.
 * It mixes filled paths, whose inner subpath cuts a hole, with one path that is only stroked at
 * width 1.5. The shapes line up because each filled band is 1.5 units wide and centred on the
 * matching stroked line.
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

object ProfileIcon {

    /**
     * Filled on first read of profile, then reused.
     */
    private var cachedIcon: ImageVector? = null

    val profile: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }

            // The viewport of 25 by 24 matches the dp size, so one unit is one dp; the viewport is
            // scaled separately on each axis, so the two pairs must keep the same ratio or the
            // drawing stretches.
            cachedIcon = ImageVector.Builder(
                name = "Profile",
                defaultWidth = 25.dp,
                defaultHeight = 24.dp,
                viewportWidth = 25f,
                viewportHeight = 24f
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF34363D)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Filled shoulder band: the outer subpath's arc peaks at y 16.22 and the
                    // hole's arc at 17.72, so the band is 1.5 thick, matching the stroke of the
                    // next path, whose line at y 16.97 sits midway (16.22 + 0.75).
                    moveTo(15.5f, 22.75f)
                    horizontalLineTo(9.5f)
                    curveTo(8.18f, 22.75f, 7.08f, 22.62f, 6.15f, 22.34f)
                    curveTo(5.81f, 22.24f, 5.59f, 21.91f, 5.61f, 21.56f)
                    curveTo(5.86f, 18.57f, 8.89f, 16.22f, 12.5f, 16.22f)
                    curveTo(16.11f, 16.22f, 19.13f, 18.56f, 19.39f, 21.56f)
                    curveTo(19.42f, 21.92f, 19.2f, 22.24f, 18.85f, 22.34f)
                    curveTo(17.92f, 22.62f, 16.82f, 22.75f, 15.5f, 22.75f)
                    close()
                    moveTo(7.22f, 21.06f)
                    curveTo(7.88f, 21.19f, 8.63f, 21.25f, 9.5f, 21.25f)
                    horizontalLineTo(15.5f)
                    curveTo(16.37f, 21.25f, 17.12f, 21.19f, 17.78f, 21.06f)
                    curveTo(17.25f, 19.14f, 15.06f, 17.72f, 12.5f, 17.72f)
                    curveTo(9.94f, 17.72f, 7.75f, 19.14f, 7.22f, 21.06f)
                    close()
                }
                // The fill is transparent, so only the 1.5-wide round-joined stroke shows. The
                // frame runs from x 2.5 to 22.5, and its bottom dips into the shoulder arc between
                // (6.36, 21.62) and (18.64, 21.62), where round joins soften the sharp corners.
                path(
                    fill = SolidColor(Color(0x00000000)),
                    stroke = SolidColor(Color(0xFF34363D)),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(15.5f, 2f)
                    horizontalLineTo(9.5f)
                    curveTo(4.5f, 2f, 2.5f, 4f, 2.5f, 9f)
                    verticalLineTo(15f)
                    curveTo(2.5f, 18.78f, 3.64f, 20.85f, 6.36f, 21.62f)
                    curveTo(6.58f, 19.02f, 9.25f, 16.97f, 12.5f, 16.97f)
                    curveTo(15.75f, 16.97f, 18.42f, 19.02f, 18.64f, 21.62f)
                    curveTo(21.36f, 20.85f, 22.5f, 18.78f, 22.5f, 15f)
                    verticalLineTo(9f)
                    curveTo(22.5f, 4f, 20.5f, 2f, 15.5f, 2f)
                    close()
                    // Head circle of radius 3.58 around (12.5, 10.58); the 1.5 stroke makes it
                    // cover radii 2.83 to 4.33.
                    moveTo(12.5f, 14.17f)
                    curveTo(10.52f, 14.17f, 8.92f, 12.56f, 8.92f, 10.58f)
                    curveTo(8.92f, 8.6f, 10.52f, 7f, 12.5f, 7f)
                    curveTo(14.48f, 7f, 16.08f, 8.6f, 16.08f, 10.58f)
                    curveTo(16.08f, 12.56f, 14.48f, 14.17f, 12.5f, 14.17f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF34363D)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Filled head ring: the outer radius is 12.5 - 8.17 = 4.33 and the inner
                    // radius is 12.5 - 9.67 = 2.83, traced in opposite directions so NonZero
                    // leaves the hole. It covers the same band as the stroked circle above, so any
                    // size change must go into both paths.
                    moveTo(12.5f, 14.92f)
                    curveTo(10.11f, 14.92f, 8.17f, 12.97f, 8.17f, 10.58f)
                    curveTo(8.17f, 8.19f, 10.11f, 6.25f, 12.5f, 6.25f)
                    curveTo(14.89f, 6.25f, 16.83f, 8.19f, 16.83f, 10.58f)
                    curveTo(16.83f, 12.97f, 14.89f, 14.92f, 12.5f, 14.92f)
                    close()
                    moveTo(12.5f, 7.75f)
                    curveTo(10.94f, 7.75f, 9.67f, 9.02f, 9.67f, 10.58f)
                    curveTo(9.67f, 12.15f, 10.94f, 13.42f, 12.5f, 13.42f)
                    curveTo(14.06f, 13.42f, 15.33f, 12.15f, 15.33f, 10.58f)
                    curveTo(15.33f, 9.02f, 14.06f, 7.75f, 12.5f, 7.75f)
                    close()
                }
            }.build()

            return cachedIcon!!
        }
}
