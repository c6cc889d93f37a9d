/*
 * Base for path iterators sharing a path, conic settings and a point buffer; the native graphics
 * library loads when the class initializes.
 */
package segments

import android.graphics.Path

abstract class PathIteratorBase(
    val path: Path,
    val conicEvaluation: Int,
    val weight: Float
) {
    /**
     * Eight floats fit the largest verb, a cubic's four x,y pairs.
     */
    val points = FloatArray(size = 8)

    abstract fun hasMore(): Boolean

    abstract fun nextVerb(points: FloatArray, pointOffset: Int): PathVerb

    abstract fun pointCount(withConic: Boolean): Int

    companion object {

        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
