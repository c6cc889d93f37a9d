/*
 * Builds a 32 by 33 dp vector icon on first access from three filled paths in one opaque color,
 * then keeps it in a private field so later reads return the same ImageVector. The first path is a
 * rounded-rectangle outline band. The second is a V-shaped band inside that outline. The third is
 * a star-shaped badge in the top right corner, sitting in the gap the outline leaves open.
 * Viewport and default size match, so one path unit equals one dp.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object InvitationsIcon {

    /**
     * Cache for the built vector; null until the first read of Invitations, then set and never
     * cleared by this object.
     */
    private var invitations: ImageVector? = null


    val Invitations: ImageVector
        get() {
            // Returns the cached vector when one is stored, so later reads skip the builder and
            // all the path commands below.
            invitations?.let { return it }
            invitations = ImageVector.Builder(
                name = "Invitations",
                defaultWidth = 32.dp,
                defaultHeight = 33.dp,
                viewportWidth = 32f,
                viewportHeight = 33f
            ).apply {
                // Outline band about 2 units thick: the outer edge spans x 1.667 to 30.333 and y
                // 4.167 to 28.833, and the inner edge sits 2 units in (x 3.667 to 28.333, y 6.167
                // to 26.833). The band stops at x 16 on the top edge and at y 15.833 on the right
                // edge, leaving the top right corner open.
                path(
                    fill = SolidColor(Color(0xFF50BA98)),
                    stroke = null,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(22.667f, 28.833f)
                    horizontalLineTo(9.333f)
                    curveTo(4.467f, 28.833f, 1.667f, 26.033f, 1.667f, 21.167f)
                    verticalLineTo(11.833f)
                    curveTo(1.667f, 6.966f, 4.467f, 4.167f, 9.333f, 4.167f)
                    horizontalLineTo(16.0f)
                    // These two curves turn from the outer edge at y 4.167 to the inner edge at y
                    // 6.167, forming the rounded end of radius 1 that closes the top edge at x 16;
                    // the two curves after verticalLineTo(15.833) do the same for the right edge.
                    curveTo(16.547f, 4.167f, 17.0f, 4.62f, 17.0f, 5.167f)
                    curveTo(17.0f, 5.713f, 16.547f, 6.167f, 16.0f, 6.167f)
                    horizontalLineTo(9.333f)
                    curveTo(5.52f, 6.167f, 3.667f, 8.02f, 3.667f, 11.833f)
                    verticalLineTo(21.167f)
                    curveTo(3.667f, 24.98f, 5.52f, 26.833f, 9.333f, 26.833f)
                    horizontalLineTo(22.667f)
                    curveTo(26.48f, 26.833f, 28.333f, 24.98f, 28.333f, 21.167f)
                    verticalLineTo(15.833f)
                    curveTo(28.333f, 15.286f, 28.787f, 14.833f, 29.333f, 14.833f)
                    curveTo(29.88f, 14.833f, 30.333f, 15.286f, 30.333f, 15.833f)
                    verticalLineTo(21.167f)
                    curveTo(30.333f, 26.033f, 27.533f, 28.833f, 22.667f, 28.833f)
                    close()
                }

                // Chevron inside the outline, with arms running from about x 8.2 to 19.6 and
                // meeting at x 16; its lower edge bottoms out at y 17.66 and its upper edge at y
                // 15.86, so the band is about 1.8 units thick at the middle.
                path(
                    fill = SolidColor(Color(0xFF50BA98)),
                    stroke = null,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(16.000f, 17.660f)
                    curveTo(14.880f, 17.660f, 13.746f, 17.313f, 12.880f, 16.607f)
                    lineTo(8.706f, 13.274f)
                    curveTo(8.280f, 12.927f, 8.200f, 12.300f, 8.546f, 11.873f)
                    curveTo(8.893f, 11.447f, 9.520f, 11.367f, 9.946f, 11.714f)
                    lineTo(14.120f, 15.047f)
                    curveTo(15.133f, 15.860f, 16.853f, 15.860f, 17.866f, 15.047f)
                    curveTo(18.293f, 14.700f, 18.920f, 14.767f, 19.266f, 15.207f)
                    curveTo(19.613f, 15.634f, 19.546f, 16.274f, 19.106f, 16.607f)
                    curveTo(18.253f, 17.313f, 17.120f, 17.660f, 16.000f, 17.660f)
                    close()
                }

                // Star badge centred near x 24.667, running from its top point at y 2.153 down to
                // its two lower points near y 13.5.
                path(
                    fill = SolidColor(Color(0xFF50BA98)),
                    stroke = null,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outer contour runs up the left side, over the top point and down the
                    // right side, which is clockwise on screen because y grows downward.
                    moveTo(22.32f, 13.5f)
                    curveTo(21.774f, 13.5f, 21.400f, 13.313f, 21.160f, 13.14f)
                    curveTo(20.720f, 12.820f, 20.040f, 12.020f, 20.440f, 10.260f)
                    lineTo(20.507f, 9.98f)
                    curveTo(20.534f, 9.873f, 20.454f, 9.620f, 20.387f, 9.54f)
                    lineTo(19.920f, 9.073f)
                    curveTo(19.134f, 8.273f, 18.827f, 7.340f, 19.094f, 6.500f)
                    curveTo(19.360f, 5.673f, 20.147f, 5.087f, 21.254f, 4.9f)
                    lineTo(21.760f, 4.82f)
                    curveTo(21.854f, 4.793f, 22.040f, 4.660f, 22.094f, 4.567f)
                    lineTo(22.467f, 3.807f)
                    curveTo(22.987f, 2.753f, 23.787f, 2.153f, 24.667f, 2.153f)
                    curveTo(25.547f, 2.153f, 26.347f, 2.753f, 26.867f, 3.807f)
                    lineTo(27.240f, 4.567f)
                    curveTo(27.280f, 4.647f, 27.480f, 4.793f, 27.574f, 4.820f)
                    lineTo(28.080f, 4.900f)
                    curveTo(29.187f, 5.087f, 29.974f, 5.673f, 30.240f, 6.500f)
                    curveTo(30.507f, 7.327f, 30.214f, 8.260f, 29.414f, 9.073f)
                    lineTo(28.947f, 9.540f)
                    curveTo(28.880f, 9.620f, 28.800f, 9.873f, 28.827f, 9.980f)
                    lineTo(28.894f, 10.260f)
                    curveTo(29.294f, 12.020f, 28.614f, 12.820f, 28.174f, 13.140f)
                    curveTo(27.734f, 13.460f, 26.774f, 13.847f, 25.240f, 12.927f)
                    lineTo(24.907f, 12.727f)
                    curveTo(24.814f, 12.673f, 24.547f, 12.673f, 24.454f, 12.727f)
                    lineTo(24.107f, 12.927f)
                    curveTo(23.387f, 13.353f, 22.787f, 13.500f, 22.320f, 13.500f)
                    close()
                    // The inner contour starts at the top and goes down the left side first, the
                    // opposite way round; under PathFillType.NonZero the two windings cancel
                    // inside it, so only the ring between the two contours is filled.
                    moveTo(24.654f, 4.167f)
                    curveTo(24.640f, 4.180f, 24.454f, 4.313f, 24.267f, 4.700f)
                    lineTo(23.894f, 5.460f)
                    curveTo(23.574f, 6.113f, 22.814f, 6.673f, 22.107f, 6.793f)
                    lineTo(21.600f, 6.873f)
                    curveTo(21.174f, 6.940f, 21.027f, 7.087f, 21.014f, 7.113f)
                    curveTo(21.014f, 7.140f, 21.054f, 7.353f, 21.360f, 7.660f)
                    lineTo(21.827f, 8.127f)
                    curveTo(22.374f, 8.687f, 22.654f, 9.647f, 22.480f, 10.407f)
                    lineTo(22.414f, 10.687f)
                    curveTo(22.307f, 11.167f, 22.347f, 11.420f, 22.374f, 11.513f)
                    curveTo(22.400f, 11.487f, 22.640f, 11.460f, 23.080f, 11.193f)
                    lineTo(23.427f, 10.993f)
                    curveTo(24.160f, 10.553f, 25.214f, 10.553f, 25.947f, 10.993f)
                    lineTo(26.280f, 11.193f)
                    curveTo(26.720f, 11.460f, 26.947f, 11.487f, 27.027f, 11.487f)
                    curveTo(27.014f, 11.447f, 27.067f, 11.207f, 26.947f, 10.687f)
                    lineTo(26.880f, 10.407f)
                    curveTo(26.707f, 9.633f, 26.987f, 8.687f, 27.534f, 8.127f)
                    lineTo(28.000f, 7.660f)
                    curveTo(28.307f, 7.353f, 28.347f, 7.140f, 28.347f, 7.100f)
                    curveTo(28.334f, 7.073f, 28.187f, 6.940f, 27.760f, 6.860f)
                    lineTo(27.254f, 6.780f)
                    curveTo(26.534f, 6.660f, 25.787f, 6.100f, 25.467f, 5.447f)
                    lineTo(25.094f, 4.700f)
                    curveTo(24.880f, 4.300f, 24.707f, 4.180f, 24.654f, 4.167f)
                    close()
                }
            }.build()

            // The field was assigned just above, so the non-null assertion reads back the vector
            // this call built.
            return invitations!!
        }

}
