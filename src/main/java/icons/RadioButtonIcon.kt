/*
 * Builds an unselected radio button, one stroked circle on a 24 by 24 viewport, as a Compose
 * ImageVector that is cached after the first read of RadioButton.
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

object RadioButtonIcon {

    private var cachedIcon: ImageVector? = null

    val RadioButton: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }

            cachedIcon = ImageVector.Builder(
                name = "Radiobutton",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                path(
                    fill = SolidColor(Color(0x00000000)),
                    stroke = SolidColor(Color(0xFFAEAEB2)),
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The circle is drawn as two half arcs, from the leftmost point (12 - 11.5 =
                    // 0.5, 12) to (23.5, 12) and back, because under SVG arc rules a single arc
                    // that ends where it starts is dropped. Radius 11.5 with a 1-unit stroke spans
                    // radii 11 to 12, so the ring just touches the viewport edges at 0 and 24.
                    moveTo(12f, 12f)
                    moveToRelative(-11.5f, 0f)
                    arcToRelative(11.5f, 11.5f, 0f, true, true, 23f, 0f)
                    arcToRelative(11.5f, 11.5f, 0f, true, true, -23f, 0f)
                }
            }.build()

            return cachedIcon!!
        }
}
