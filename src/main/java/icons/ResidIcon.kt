/*
 * Builds a 25-by-25 line-art ImageVector on the first read of resid and keeps it in cached, with
 * the same check, build and store steps as GiftIcon's getter. All three paths are stroked in
 * opaque black at width 1 with a fully transparent fill, so only outlines show. The first path is
 * one closed shape. The other two are open strokes that restart with moveTo at shared points, and
 * the third repeats the second's layout shifted slightly down and to the left.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import paths.PathBuilders

object ResidIcon {
    /**
     * Null until resid is first read, then holds the built vector.
     */
    var cached: ImageVector? = null

    /**
     * Returns cached when set, otherwise builds; callers get the same instance until cached is
     * changed.
     */
    val resid: ImageVector
        get() {
            // Read into a local so the null check can smart-cast it; cached is a mutable public
            // property and cannot be smart-cast itself.
            val existing = cached
            if (existing != null) return existing

            // Viewport and default size are both 25, so one unit is one dp; with stroke width 1,
            // the extreme points at y 0.5 and y 24.5 keep the half-stroke of 0.5 exactly inside
            // the 0 to 25 box.
            val result = ImageVector.Builder(
                name = "IcResid",
                defaultWidth = 25.0.dp,
                defaultHeight = 25.0.dp,
                viewportWidth = 25.0f,
                viewportHeight = 25.0f
            ).apply {
                // Built with PathBuilder directly, whose moveTo and lineTo return the builder, so
                // the chain continues into apply; the closed outline spans roughly x 1.4 to 10.2
                // and y 13.0 to 24.5.
                addPath(
                    pathData = PathBuilder().moveTo(8.632f, 23.437f).lineTo(9.743f, 20.226f).apply {
                        curveTo(10.215f, 18.86f, 10.041f, 17.353f, 9.271f, 16.131f)
                        lineTo(8.276f, 14.553f)
                        curveTo(7.676f, 13.6f, 6.628f, 13.021f, 5.501f, 13.021f)
                        curveTo(3.016f, 13.021f, 1.433f, 15.675f, 2.614f, 17.861f)
                        lineTo(5.751f, 23.671f)
                        curveTo(6.027f, 24.181f, 6.56f, 24.5f, 7.14f, 24.5f)
                        curveTo(7.813f, 24.5f, 8.412f, 24.073f, 8.632f, 23.437f)
                        close()
                    }.nodes,
                    fill = SolidColor(Color(0x00000000)),
                    stroke = SolidColor(Color(0xFF000000)),
                    strokeLineWidth = 1.0f
                )
                // Each moveTo back to an earlier point, such as (8.742, 24.152) or (11.956,
                // 15.456), starts a new open subpath there, so several strokes fan out from one
                // vertex instead of continuing one line; with no close() the transparent fill
                // keeps the implicit closing of these subpaths from painting anything.
                addPath(
                    pathData = PathBuilders.startPath(
                        8.742f, 24.152f
                    ).apply {
                        curveTo(9.959f, 20.86f, 10.985f, 18.084f, 11.956f, 15.456f)
                        moveTo(8.742f, 24.152f)
                        lineTo(11.956f, 15.456f)
                        moveTo(8.742f, 24.152f)
                        curveTo(12.93f, 24.152f, 16.661f, 21.504f, 18.042f, 17.55f)
                        lineTo(18.774f, 15.456f)
                        moveTo(18.774f, 15.456f)
                        horizontalLineTo(11.956f)
                        moveTo(18.774f, 15.456f)
                        lineTo(23.505f, 1.916f)
                        moveTo(11.956f, 15.456f)
                        lineTo(16.921f, 2.023f)
                        moveTo(11.956f, 15.456f)
                        curveTo(13.557f, 11.124f, 15.009f, 7.195f, 16.921f, 2.023f)
                        // A separate top edge from (18.984, 0.5) to (22.615, 0.5), joined to the
                        // two long strokes ending near (16.921, 2.023) and (23.505, 1.916) by the
                        // rounded corners that follow.
                        moveTo(18.984f, 0.5f)
                        horizontalLineTo(22.615f)
                        moveTo(18.984f, 0.5f)
                        curveTo(18.077f, 0.5f, 17.261f, 1.103f, 16.921f, 2.023f)
                        moveTo(18.984f, 0.5f)
                        curveTo(18.082f, 0.5f, 17.276f, 1.062f, 16.964f, 1.907f)
                        curveTo(16.949f, 1.946f, 16.935f, 1.984f, 16.921f, 2.023f)
                        moveTo(22.615f, 0.5f)
                        curveTo(23.283f, 0.5f, 23.744f, 1.233f, 23.505f, 1.916f)
                        moveTo(22.615f, 0.5f)
                        curveTo(23.292f, 0.5f, 23.767f, 1.169f, 23.543f, 1.808f)
                        lineTo(23.505f, 1.916f)
                    }.nodes,
                    fill = SolidColor(Color(0x00000000)),
                    stroke = SolidColor(Color(0xFF000000)),
                    strokeLineWidth = 1.0f
                )
                // Same stroke layout as the path above, moved mostly 0.156 left and 0.348 down
                // ((18.984, 0.5) becomes (18.828, 0.848)), while the row at y 15.456 moves
                // further, to 15.978.
                addPath(
                    pathData = PathBuilders.startPath(
                        8.586f, 24.499f
                    ).apply {
                        curveTo(9.802f, 21.208f, 10.793f, 18.606f, 11.765f, 15.978f)
                        moveTo(8.586f, 24.499f)
                        lineTo(11.765f, 15.978f)
                        moveTo(8.586f, 24.499f)
                        curveTo(12.778f, 24.499f, 16.515f, 21.859f, 17.915f, 17.908f)
                        lineTo(18.599f, 15.978f)
                        moveTo(18.599f, 15.978f)
                        horizontalLineTo(11.765f)
                        moveTo(18.599f, 15.978f)
                        lineTo(23.349f, 2.264f)
                        moveTo(11.765f, 15.978f)
                        lineTo(16.765f, 2.37f)
                        moveTo(11.765f, 15.978f)
                        curveTo(13.366f, 11.646f, 14.853f, 7.542f, 16.765f, 2.37f)
                        moveTo(18.828f, 0.848f)
                        horizontalLineTo(22.458f)
                        moveTo(18.828f, 0.848f)
                        curveTo(17.921f, 0.848f, 17.105f, 1.45f, 16.765f, 2.37f)
                        moveTo(18.828f, 0.848f)
                        curveTo(17.926f, 0.848f, 17.12f, 1.409f, 16.807f, 2.255f)
                        curveTo(16.793f, 2.293f, 16.779f, 2.332f, 16.765f, 2.37f)
                        moveTo(22.458f, 0.848f)
                        curveTo(23.127f, 0.848f, 23.588f, 1.581f, 23.349f, 2.264f)
                        moveTo(22.458f, 0.848f)
                        curveTo(23.136f, 0.848f, 23.61f, 1.516f, 23.387f, 2.156f)
                        lineTo(23.349f, 2.264f)
                    }.nodes,
                    fill = SolidColor(Color(0x00000000)),
                    stroke = SolidColor(Color(0xFF000000)),
                    strokeLineWidth = 1.0f
                )
            }.build()

            // Set only after build() returns, so an exception during building leaves cached null
            // and the next read rebuilds.
            cached = result
            return result
        }
}
