/*
 * Builds a small filled vector icon once and then returns the cached copy. The getter checks a
 * private nullable field, and only on the first read does it run ImageVector.Builder and store the
 * result. The single path draws a downward-pointing triangle with rounded corners in a 16 by 16
 * viewport, so at the default size one viewport unit is one dp.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object ArrowDownIcons {

private var _arrowDown: ImageVector? = null

val arrowDown: ImageVector get() {
    // Later reads take this branch, so every read after the first returns the same ImageVector
    // instance.
    if (_arrowDown != null) return _arrowDown!!
    _arrowDown = ImageVector.Builder(
        name = "Arrowdown",
        defaultWidth = 16.dp,
        defaultHeight = 16.dp,
        viewportWidth = 16f,
        viewportHeight = 16f
    ).apply {
        // The fill is opaque (ARGB alpha byte FF) and there is no stroke, so the shape renders as
        // one solid area with no outline.
        path(fill = SolidColor(Color(0xFFF69EA1)), stroke = null, strokeLineWidth = 0.0f) {
            // The path starts and ends at (7.04, 11.005), so close() adds no visible segment. The
            // flat top edge at y 5.182 narrows to an apex at x 8 and y 11.535.
            moveTo(7.04f, 11.005f)
            lineTo(4.487f, 6.779f)
            curveTo(4.386f, 6.619f, 4.333f, 6.436f, 4.331f, 6.249f)
            curveTo(4.329f, 6.062f, 4.379f, 5.878f, 4.476f, 5.715f)
            curveTo(4.573f, 5.553f, 4.713f, 5.418f, 4.882f, 5.324f)
            curveTo(5.052f, 5.231f, 5.244f, 5.181f, 5.44f, 5.182f)
            horizontalLineTo(10.56f)
            curveTo(10.754f, 5.183f, 10.944f, 5.232f, 11.111f, 5.325f)
            curveTo(11.279f, 5.418f, 11.418f, 5.552f, 11.515f, 5.712f)
            curveTo(11.611f, 5.873f, 11.662f, 6.054f, 11.662f, 6.239f)
            curveTo(11.661f, 6.424f, 11.61f, 6.606f, 11.513f, 6.766f)
            lineTo(8.96f, 11.005f)
            curveTo(8.863f, 11.166f, 8.723f, 11.3f, 8.555f, 11.393f)
            curveTo(8.386f, 11.486f, 8.195f, 11.535f, 8.0f, 11.535f)
            curveTo(7.805f, 11.535f, 7.614f, 11.486f, 7.445f, 11.393f)
            curveTo(7.277f, 11.3f, 7.137f, 11.166f, 7.04f, 11.005f)
            close()
        }
    }.build()
    return _arrowDown!!
}
}
