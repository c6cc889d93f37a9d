/*
 * Builds a 32 by 32 dp vector image from three filled paths of one opaque colour, and keeps it
 * after the first build. Reading messageQuestion checks the private backing field. On the first
 * read it builds the ImageVector with ImageVector.Builder and stores it. Every later read returns
 * that same stored instance. The first path is a band between an outer and an inner outline, and
 * the other two paths are smaller shapes centred on x = 16.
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

object MessageQuestionIcon {
    val messageQuestion: ImageVector
        get() {
            // The backing field is a mutable property, so Kotlin cannot smart-cast it to non-null,
            // and the !! asserts what this check has just shown.
            if (_messageQuestion != null) return _messageQuestion!!

            // The viewport matches the default size, so one path unit equals one dp at default
            // size; for example, x = 16 is the horizontal centre.
            _messageQuestion = ImageVector.Builder(
                name = "Messagequestion",
                defaultWidth = 32.0.dp,
                defaultHeight = 32.0.dp,
                viewportWidth = 32f,
                viewportHeight = 32f
            ).apply {
                // 0xFF50BA98 is an ARGB value with alpha FF, so the fill is fully opaque; with a
                // null stroke and width 0 only the fill is drawn, and the cap, join and miter
                // settings have no visible effect.
                path(
                    fill = SolidColor(Color(0xFF50BA98)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outer outline runs up the left side to the top at y 2.253, across to x
                    // 30.333 and down to y 25.587, then a straight lineTo reaches (11.96, 29.374),
                    // which gives the lower left a pointed extension that ends at y 29.76.
                    moveTo(10.667f, 29.76f)
                    curveTo(10.293f, 29.76f, 9.907f, 29.667f, 9.56f, 29.48f)
                    curveTo(8.8f, 29.08f, 8.333f, 28.28f, 8.333f, 27.427f)
                    verticalLineTo(25.533f)
                    curveTo(4.307f, 25.12f, 1.667f, 22.16f, 1.667f, 17.92f)
                    verticalLineTo(9.92f)
                    curveTo(1.667f, 5.333f, 4.747f, 2.253f, 9.333f, 2.253f)
                    horizontalLineTo(22.667f)
                    curveTo(27.253f, 2.253f, 30.333f, 5.333f, 30.333f, 9.92f)
                    verticalLineTo(17.92f)
                    curveTo(30.333f, 22.507f, 27.253f, 25.587f, 22.667f, 25.587f)
                    horizontalLineTo(17.64f)
                    lineTo(11.96f, 29.374f)
                    curveTo(11.573f, 29.627f, 11.12f, 29.76f, 10.667f, 29.76f)
                    close()
                    // The inner subpath lies 2 units inside the outer one and winds the other way
                    // on screen: the outer goes left side, top, right side, while this one goes
                    // top, left side, bottom. Under NonZero filling this leaves its area unfilled,
                    // so only a 2-unit band is painted.
                    moveTo(9.333f, 4.24f)
                    curveTo(5.893f, 4.24f, 3.667f, 6.467f, 3.667f, 9.907f)
                    verticalLineTo(17.907f)
                    curveTo(3.667f, 21.347f, 5.893f, 23.573f, 9.333f, 23.573f)
                    curveTo(9.88f, 23.573f, 10.333f, 24.027f, 10.333f, 24.573f)
                    verticalLineTo(27.413f)
                    curveTo(10.333f, 27.587f, 10.44f, 27.667f, 10.507f, 27.707f)
                    curveTo(10.573f, 27.747f, 10.707f, 27.787f, 10.853f, 27.693f)
                    lineTo(16.787f, 23.747f)
                    curveTo(16.947f, 23.64f, 17.147f, 23.573f, 17.347f, 23.573f)
                    horizontalLineTo(22.68f)
                    curveTo(26.12f, 23.573f, 28.347f, 21.347f, 28.347f, 17.907f)
                    verticalLineTo(9.907f)
                    curveTo(28.347f, 6.467f, 26.12f, 4.24f, 22.68f, 4.24f)
                    horizontalLineTo(9.333f)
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
                    // One subpath forms a rounded top that spans x 12.786 to 19.213 from y 8.146
                    // down, and a stem 2 units wide (x 15 to 17) that ends with a rounded tip at y
                    // 16.146.
                    moveTo(16.0f, 16.146f)
                    curveTo(15.453f, 16.146f, 15.0f, 15.693f, 15.0f, 15.146f)
                    verticalLineTo(14.866f)
                    curveTo(15.0f, 13.32f, 16.133f, 12.56f, 16.56f, 12.267f)
                    curveTo(17.053f, 11.933f, 17.213f, 11.707f, 17.213f, 11.36f)
                    curveTo(17.213f, 10.693f, 16.667f, 10.146f, 16.0f, 10.146f)
                    curveTo(15.333f, 10.146f, 14.786f, 10.693f, 14.786f, 11.36f)
                    curveTo(14.786f, 11.906f, 14.333f, 12.36f, 13.786f, 12.36f)
                    curveTo(13.24f, 12.36f, 12.786f, 11.906f, 12.786f, 11.36f)
                    curveTo(12.786f, 9.587f, 14.226f, 8.146f, 16.0f, 8.146f)
                    curveTo(17.773f, 8.146f, 19.213f, 9.587f, 19.213f, 11.36f)
                    curveTo(19.213f, 12.88f, 18.093f, 13.64f, 17.68f, 13.92f)
                    curveTo(17.16f, 14.267f, 17.0f, 14.493f, 17.0f, 14.866f)
                    verticalLineTo(15.146f)
                    curveTo(17.0f, 15.707f, 16.546f, 16.146f, 16.0f, 16.146f)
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
                    // Four curves pass through (15, 18.467), (16, 17.467), (17, 18.467) and (16,
                    // 19.467), approximating a circle of radius 1, which leaves a gap of 1.321
                    // below the stem's end at 16.146.
                    moveTo(16.0f, 19.467f)
                    curveTo(15.44f, 19.467f, 15.0f, 19.014f, 15.0f, 18.467f)
                    curveTo(15.0f, 17.92f, 15.453f, 17.467f, 16.0f, 17.467f)
                    curveTo(16.547f, 17.467f, 17.0f, 17.92f, 17.0f, 18.467f)
                    curveTo(17.0f, 19.014f, 16.56f, 19.467f, 16.0f, 19.467f)
                    close()
                }
            }.build()

            // The field was assigned just above, but !! is still needed because a mutable property
            // cannot be smart-cast.
            return _messageQuestion!!
        }

    /**
     * Null until messageQuestion is first read, and it holds the built vector after that; nothing
     * here resets it.
     */
    private var _messageQuestion: ImageVector? = null
}
