package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/** Starts the path data of a vector icon at a point (and, for the second form, with a horizontal line from it). */
object PathBuilders {
    fun startPath(x: Float, y: Float) = PathBuilder().moveTo(x, y)

    fun startPathWithHorizontalLine(x: Float, y: Float, toX: Float) = PathBuilder().moveTo(x, y).horizontalLineTo(toX)
}
