/*
 * Builds a 16 by 17 pencil-over-a-line edit glyph as a Compose ImageVector and caches it on first
 * read. It has three paths inside one group. A filled bar across the bottom is drawn first. Over
 * it go the stroked outline of a pen body set on a diagonal, and a short stroke that crosses the
 * pen. The two pen paths share one stroke colour and width, and the bar uses its own fill colour.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object EditIcon {

    /**
     * Null until edit is first read. Assigning null from outside causes a rebuild on the next
     * read.
     */
    var editCache: ImageVector? = null

    /**
     * Edit icon, built once and cached.
     */
    val edit: ImageVector
        get() {
            val current = editCache
            if (current != null) return current

            val result = ImageVector.Builder(
                name = "Edit",
                defaultWidth = 16.0.dp,
                defaultHeight = 17.0.dp,
                viewportWidth = 16.0f,
                viewportHeight = 17.0f,
            ).apply {
                // The group has zero rotation, unit scale and zero translation, so its child
                // coordinates pass through unchanged. Its clip path is EmptyPath, so no clipping
                // is applied.
                group(
                    clipPathData = EmptyPath,
                    name = "",
                    rotate = 0f,
                    pivotX = 0f,
                    pivotY = 0f,
                    scaleX = 1f,
                    scaleY = 1f,
                    translationX = 0f,
                    translationY = 0f,
                ) {
                    // Base line
                    path(
                        fill = SolidColor(Color(0xFFD5D9E2)),
                        stroke = null,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f,
                        pathFillType = PathFillType.NonZero,
                    ) {
                        // A filled rectangle the full 16 units wide and 2 units tall, centred on y
                        // 16.5. It is traced from the right edge up to 15.5, across to x 0, down
                        // to 17.5 and back. The vertical moves pause at 16.5 without changing the
                        // shape.
                        moveTo(16f, 16.5f)
                        verticalLineTo(15.5f)
                        horizontalLineTo(0f)
                        verticalLineTo(16.5f)
                        verticalLineTo(17.5f)
                        horizontalLineTo(16f)
                        verticalLineTo(16.5f)
                        close()
                    }

                    // Pen outline
                    path(
                        fill = SolidColor(Color.Transparent),
                        stroke = SolidColor(Color(0xFFAFB1BA)),
                        strokeLineWidth = 1.5f,
                        strokeLineCap = StrokeCap.Round,
                        strokeLineJoin = StrokeJoin.Round,
                        pathFillType = PathFillType.NonZero,
                    ) {
                        // The pen body is a closed stroked outline whose long sides run at 45
                        // degrees. The sides lie on the lines x + y = 13.673 and x + y = 19.327,
                        // which are 5.654 divided by the square root of 2, or about 4 units,
                        // apart. The short curve runs at each corner round it off. At the lower
                        // left, the nib end closes with a square edge from (3.02, 10.927) to
                        // (5.573, 13.48).
                        moveTo(3.22f, 10.453f)
                        lineTo(9.953f, 3.72f)
                        curveTo(10.015f, 3.658f, 10.089f, 3.608f, 10.17f, 3.574f)
                        curveTo(10.252f, 3.54f, 10.339f, 3.523f, 10.427f, 3.523f)
                        curveTo(10.515f, 3.523f, 10.602f, 3.54f, 10.683f, 3.574f)
                        curveTo(10.764f, 3.608f, 10.838f, 3.658f, 10.9f, 3.72f)
                        lineTo(12.78f, 5.6f)
                        curveTo(12.842f, 5.662f, 12.892f, 5.736f, 12.926f, 5.817f)
                        curveTo(12.96f, 5.898f, 12.977f, 5.985f, 12.977f, 6.073f)
                        curveTo(12.977f, 6.161f, 12.96f, 6.248f, 12.926f, 6.33f)
                        curveTo(12.892f, 6.411f, 12.842f, 6.485f, 12.78f, 6.547f)
                        lineTo(6.047f, 13.28f)
                        curveTo(5.985f, 13.343f, 5.911f, 13.393f, 5.83f, 13.427f)
                        curveTo(5.749f, 13.462f, 5.662f, 13.48f, 5.573f, 13.48f)
                        horizontalLineTo(3.687f)
                        curveTo(3.51f, 13.48f, 3.34f, 13.41f, 3.215f, 13.285f)
                        curveTo(3.09f, 13.16f, 3.02f, 12.99f, 3.02f, 12.813f)
                        verticalLineTo(10.927f)
                        curveTo(3.02f, 10.839f, 3.038f, 10.751f, 3.073f, 10.67f)
                        curveTo(3.107f, 10.589f, 3.157f, 10.515f, 3.22f, 10.453f)
                        close()
                    }

                    // Pen edge line
                    path(
                        fill = SolidColor(Color.Transparent),
                        stroke = SolidColor(Color(0xFFAFB1BA)),
                        strokeLineWidth = 1.5f,
                        strokeLineCap = StrokeCap.Round,
                        strokeLineJoin = StrokeJoin.Round,
                        pathFillType = PathFillType.NonZero,
                    ) {
                        // The crossing line runs in direction (1, 1), at right angles to the pen's
                        // axis. Its ends, (8.333, 5.34) and (11.16, 8.167), lie exactly on the two
                        // side lines x + y = 13.673 and x + y = 19.327. So it spans the full
                        // 4-unit width of the body and no further.
                        moveTo(8.333f, 5.34f)
                        lineTo(11.16f, 8.167f)
                    }
                }
            }.build()

            editCache = result
            return result
        }
}
