/*
 * Builds a small filled chevron that points left as a Compose ImageVector. The result is kept in a
 * nullable field, so the path work runs only on the first read. The getter checks the field,
 * builds and stores the vector on a miss, and returns the stored instance after that. Setting the
 * field back to null makes the next read rebuild it.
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

object ArrowLeftIcon {

    /**
     * Null until arrowLeft is first read. It is public and writable, so assigning null from
     * outside forces a fresh build.
     */
    var arrowLeftCache: ImageVector? = null

    /**
     * Arrowleft icon, built once and cached.
     */
    val arrowLeft: ImageVector
        get() {
            val current = arrowLeftCache
            if (current != null) return current

            // The 16 by 17 viewport equals the 16 by 17 dp default size, so one path unit draws as
            // one dp.
            val result = ImageVector.Builder(
                name = "Arrowleft",
                defaultWidth = 16.0.dp,
                defaultHeight = 17.0.dp,
                viewportWidth = 16.0f,
                viewportHeight = 17.0f,
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF9497A4)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // One closed, filled outline with no stroke. The outer edge runs from the
                    // lower end to the rounded tip near x 4.6, then up to the upper end. The inner
                    // edge comes back about one unit inside it: the points shift by roughly 0.707
                    // in both x and y along a 45 degree edge, which is about 1 unit measured at
                    // right angles to that edge.
                    moveTo(10f, 14.28f)
                    curveTo(9.873f, 14.28f, 9.747f, 14.233f, 9.647f, 14.133f)
                    lineTo(5.3f, 9.787f)
                    curveTo(4.593f, 9.08f, 4.593f, 7.92f, 5.3f, 7.213f)
                    lineTo(9.647f, 2.867f)
                    curveTo(9.84f, 2.673f, 10.16f, 2.673f, 10.353f, 2.867f)
                    curveTo(10.547f, 3.06f, 10.547f, 3.38f, 10.353f, 3.573f)
                    lineTo(6.007f, 7.92f)
                    curveTo(5.687f, 8.24f, 5.687f, 8.76f, 6.007f, 9.08f)
                    lineTo(10.353f, 13.427f)
                    curveTo(10.547f, 13.62f, 10.547f, 13.94f, 10.353f, 14.133f)
                    curveTo(10.253f, 14.227f, 10.127f, 14.28f, 10f, 14.28f)
                    close()
                }
            }.build()

            arrowLeftCache = result
            return result
        }
}
