/*
 * Builds the selected radio button as a cached Compose ImageVector. It is the same 11.5-radius
 * stroked ring as RadioButtonIcon plus a filled centre dot, both in the color literal that
 * MoneyIcon also uses, and is built once on the first read of RadioButtonSelected.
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

object RadioButtonSelectedIcon {

    private var cachedIcon: ImageVector? = null

    val RadioButtonSelected: ImageVector
        get() {
            if (cachedIcon != null) {
                return cachedIcon!!
            }

            cachedIcon = ImageVector.Builder(
                name = "Radiobuttonselected",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                path(
                    fill = SolidColor(Color(0x00000000)),
                    stroke = SolidColor(Color(0xFF63C2A3)),
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outer ring matches RadioButtonIcon point for point apart from its color,
                    // so the two icons line up exactly when swapped; the transparent fill leaves
                    // only the 1-unit stroke visible.
                    moveTo(12f, 12f)
                    moveToRelative(-11.5f, 0f)
                    arcToRelative(11.5f, 11.5f, 0f, true, true, 23f, 0f)
                    arcToRelative(11.5f, 11.5f, 0f, true, true, -23f, 0f)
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
                    // Centre dot of radius 6, drawn with the same two-half-arc method and spanning
                    // 6 to 18 on each axis, which leaves a 5-unit gap (radius 6 to 11) before the
                    // ring's inner edge.
                    moveTo(12f, 12f)
                    moveToRelative(-6f, 0f)
                    arcToRelative(6f, 6f, 0f, true, true, 12f, 0f)
                    arcToRelative(6f, 6f, 0f, true, true, -12f, 0f)
                }
            }.build()

            return cachedIcon!!
        }
}
