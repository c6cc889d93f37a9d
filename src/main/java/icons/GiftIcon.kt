/*
 * Builds a 24-by-24 gift outline as a Compose ImageVector on the first read of gift, then keeps it
 * in cached for later reads. The getter checks cached first. If it is empty, the getter runs
 * ImageVector.Builder with five opaque black filled paths: box, lid, two bow loops and a hanging
 * ribbon. It stores the built result before returning it. Each shape pairs an outer contour with
 * an inner contour wound the other way, so the drawing shows 1.5-unit-thick outlines rather than
 * solid blocks.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import paths.PathBuilders

/**
 * As a Kotlin object there is one instance, so every caller that reads gift shares the same cached
 * slot.
 */
object GiftIcon {
    /**
     * Holds the built vector after the first read of gift. While it is null, the next read builds
     * the vector again.
     */
    var cached: ImageVector? = null

    /**
     * There is no backing field: the value lives only in cached, and each read returns that same
     * instance until cached is changed.
     */
    val gift: ImageVector
        get() {
            // Copied to a local because Kotlin cannot smart-cast a mutable public property like
            // cached to non-null; the local lets the early return type as ImageVector.
            val existing = cached
            if (existing != null) return existing

            // Viewport and default size are both 24, so one path unit draws as one dp; every
            // coordinate below stays between about 1.09 and 22.75, inside that box.
            val result = ImageVector.Builder(
                name = "IcGift",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f
            ).apply {
                // Box below the lid: the outer contour spans x 3.219 to 20.719 and y 9.25 to
                // 22.75, with the cubic curves rounding the two lower corners.
                addPath(
                    pathData = PathBuilders.startPathWithHorizontalLine(
                        15.969f, 22.75f,
                        7.969f
                    ).apply {
                        curveTo(4.549f, 22.75f, 3.219f, 21.42f, 3.219f, 18.0f)
                        verticalLineTo(10.0f)
                        curveTo(3.219f, 9.59f, 3.559f, 9.25f, 3.969f, 9.25f)
                        horizontalLineTo(19.969f)
                        curveTo(20.379f, 9.25f, 20.719f, 9.59f, 20.719f, 10.0f)
                        verticalLineTo(18.0f)
                        curveTo(20.719f, 21.42f, 19.389f, 22.75f, 15.969f, 22.75f)
                        close()
                        // This inner contour runs down the left side, right along y 21.25 and back
                        // up, opposite to the outer one, so under the builder's default non-zero
                        // fill rule it becomes a hole and leaves a band 1.5 units wide (3.219 to
                        // 4.719).
                        moveTo(4.719f, 10.75f)
                        verticalLineTo(18.0f)
                        curveTo(4.719f, 20.58f, 5.389f, 21.25f, 7.969f, 21.25f)
                        horizontalLineTo(15.969f)
                        curveTo(18.549f, 21.25f, 19.219f, 20.58f, 19.219f, 18.0f)
                        verticalLineTo(10.75f)
                        horizontalLineTo(4.719f)
                        close()
                    }.nodes,
                    fill = SolidColor(Color(0xFF000000))
                )
                // Lid: spans x 1.75 to 22.25 and y 4.25 to 10.75, wider than the box on both sides
                // (1.75 against 3.219 on the left), and its lower band from y 9.25 to 10.75 covers
                // the same rows as the box's top band.
                addPath(
                    pathData = PathBuilders.startPathWithHorizontalLine(
                        19.5f, 10.75f,
                        4.5f
                    ).apply {
                        curveTo(2.75f, 10.75f, 1.75f, 9.75f, 1.75f, 8.0f)
                        verticalLineTo(7.0f)
                        curveTo(1.75f, 5.25f, 2.75f, 4.25f, 4.5f, 4.25f)
                        horizontalLineTo(19.5f)
                        curveTo(21.2f, 4.25f, 22.25f, 5.3f, 22.25f, 7.0f)
                        verticalLineTo(8.0f)
                        curveTo(22.25f, 9.7f, 21.2f, 10.75f, 19.5f, 10.75f)
                        close()
                        // The inner contour from (4.5, 5.75) runs opposite to the outer one,
                        // cutting the lid down to a 1.5-unit frame around an opening from y 5.75
                        // to 9.25.
                        moveTo(4.5f, 5.75f)
                        curveTo(3.59f, 5.75f, 3.25f, 6.09f, 3.25f, 7.0f)
                        verticalLineTo(8.0f)
                        curveTo(3.25f, 8.91f, 3.59f, 9.25f, 4.5f, 9.25f)
                        horizontalLineTo(19.5f)
                        curveTo(20.38f, 9.25f, 20.75f, 8.88f, 20.75f, 8.0f)
                        verticalLineTo(7.0f)
                        curveTo(20.75f, 6.12f, 20.38f, 5.75f, 19.5f, 5.75f)
                        horizontalLineTo(4.5f)
                        close()
                    }.nodes,
                    fill = SolidColor(Color(0xFF000000))
                )
                // Left bow loop: its outline closes at (11.639, 5.751) near the middle, and 5.751
                // matches the lid's inner top edge at 5.75, so the loop sits on the lid's upper
                // band.
                addPath(
                    pathData = PathBuilders.startPathWithHorizontalLine(
                        11.639f, 5.751f,
                        6.119f
                    ).apply {
                        curveTo(5.909f, 5.751f, 5.709f, 5.661f, 5.569f, 5.511f)
                        curveTo(4.959f, 4.841f, 4.979f, 3.811f, 5.619f, 3.171f)
                        lineTo(7.039f, 1.751f)
                        curveTo(7.699f, 1.091f, 8.789f, 1.091f, 9.449f, 1.751f)
                        lineTo(12.169f, 4.471f)
                        curveTo(12.379f, 4.681f, 12.449f, 5.011f, 12.329f, 5.291f)
                        curveTo(12.219f, 5.571f, 11.949f, 5.751f, 11.639f, 5.751f)
                        close()
                        // This small contour, running right to 9.839, up to (8.389, 2.811) and
                        // back down, winds opposite to the loop's outline, so it is cut out as the
                        // opening inside the loop.
                        moveTo(6.669f, 4.251f)
                        horizontalLineTo(9.839f)
                        lineTo(8.389f, 2.811f)
                        curveTo(8.309f, 2.731f, 8.179f, 2.731f, 8.099f, 2.811f)
                        lineTo(6.679f, 4.231f)
                        curveTo(6.679f, 4.241f, 6.669f, 4.241f, 6.669f, 4.251f)
                        close()
                    }.nodes,
                    fill = SolidColor(Color(0xFF000000))
                )
                // Right bow loop: nearly a mirror of the left one across x ≈ 12, since paired x
                // values sum to about 24 (6.119 + 17.87 = 23.989, 11.639 + 12.35 = 23.989).
                addPath(
                    pathData = PathBuilders.startPathWithHorizontalLine(
                        17.87f, 5.751f,
                        12.35f
                    ).apply {
                        curveTo(12.05f, 5.751f, 11.77f, 5.571f, 11.66f, 5.291f)
                        curveTo(11.54f, 5.011f, 11.61f, 4.691f, 11.82f, 4.471f)
                        lineTo(14.54f, 1.751f)
                        curveTo(15.2f, 1.091f, 16.29f, 1.091f, 16.95f, 1.751f)
                        lineTo(18.37f, 3.171f)
                        curveTo(19.01f, 3.811f, 19.04f, 4.841f, 18.42f, 5.511f)
                        curveTo(18.28f, 5.661f, 18.08f, 5.751f, 17.87f, 5.751f)
                        close()
                        moveTo(14.17f, 4.251f)
                        horizontalLineTo(17.34f)
                        curveTo(17.33f, 4.241f, 17.33f, 4.241f, 17.32f, 4.231f)
                        lineTo(15.9f, 2.811f)
                        curveTo(15.82f, 2.731f, 15.69f, 2.731f, 15.61f, 2.811f)
                        lineTo(14.17f, 4.251f)
                        close()
                    }.nodes,
                    fill = SolidColor(Color(0xFF000000))
                )
                // Ribbon: its outline runs from x 8.188 to 15.727 and from y 9.25 down to about
                // 16.9, so it overlaps the box's top band and reaches into the box.
                addPath(
                    pathData = PathBuilders.startPath(
                        9.938f, 16.9f
                    ).apply {
                        curveTo(9.658f, 16.9f, 9.368f, 16.83f, 9.108f, 16.69f)
                        curveTo(8.538f, 16.38f, 8.188f, 15.79f, 8.188f, 15.15f)
                        verticalLineTo(10.0f)
                        curveTo(8.188f, 9.59f, 8.528f, 9.25f, 8.938f, 9.25f)
                        horizontalLineTo(14.977f)
                        curveTo(15.387f, 9.25f, 15.727f, 9.59f, 15.727f, 10.0f)
                        verticalLineTo(15.13f)
                        curveTo(15.727f, 15.78f, 15.377f, 16.37f, 14.807f, 16.67f)
                        // The lower edge rises to y 15.92 around x 12 between corners near y 16.9,
                        // giving the ribbon end a notch instead of a straight cut.
                        curveTo(14.238f, 16.98f, 13.547f, 16.94f, 13.007f, 16.58f)
                        lineTo(12.118f, 15.98f)
                        curveTo(12.038f, 15.92f, 11.927f, 15.92f, 11.837f, 15.98f)
                        lineTo(10.898f, 16.6f)
                        curveTo(10.608f, 16.8f, 10.267f, 16.9f, 9.938f, 16.9f)
                        close()
                        // Inner contour sits 1.5 units inside the outer one on the sides and top
                        // (9.688 against 8.188, 10.75 against 9.25), and its lower edge follows
                        // the same notch, so the ribbon is drawn as an outline.
                        moveTo(9.688f, 10.75f)
                        verticalLineTo(15.14f)
                        curveTo(9.688f, 15.27f, 9.767f, 15.33f, 9.818f, 15.36f)
                        curveTo(9.868f, 15.39f, 9.967f, 15.42f, 10.078f, 15.35f)
                        lineTo(11.017f, 14.73f)
                        curveTo(11.608f, 14.34f, 12.368f, 14.34f, 12.948f, 14.73f)
                        lineTo(13.837f, 15.33f)
                        curveTo(13.948f, 15.4f, 14.047f, 15.37f, 14.097f, 15.34f)
                        curveTo(14.148f, 15.31f, 14.227f, 15.25f, 14.227f, 15.12f)
                        verticalLineTo(10.74f)
                        horizontalLineTo(9.688f)
                        verticalLineTo(10.75f)
                        close()
                    }.nodes,
                    fill = SolidColor(Color(0xFF000000))
                )
            }.build()

            // Stored only after build() returns, so an exception while building leaves cached null
            // and the next read tries again.
            cached = result
            return result
        }
}
