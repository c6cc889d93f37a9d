/*
 * Adapts a version-specific path iterator into a Kotlin Iterator of PathSegment, choosing
 * ConicPathIterator on API 34 and later and PathIteratorPreApi34Impl before that. Each next call
 * has the implementation fill its own points buffer. It then copies the slots the verb uses into
 * new PointF objects, so returned segments do not alias that buffer.
 */
package segments

import android.graphics.Path
import android.graphics.PointF
import android.os.Build
import androidx.graphics.path.PathIteratorPreApi34Impl

public class PathSegmentIterator(
    path: Path,
    conicEvaluation: Int,
    weight: Float
) : Iterator<PathSegment> {

    public val impl: PathIteratorBase = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        ConicPathIterator(path, conicEvaluation, weight)
    } else {
        PathIteratorPreApi34Impl(path, conicEvaluation, weight)
    }

    override fun hasNext(): Boolean = impl.hasMore()

    override operator fun next(): PathSegment {
        // The same buffer is refilled on every call, so its values hold only until the next
        // nextVerb.
        val points = impl.points
        val verb = impl.nextVerb(points, 0)
        // Done and Close carry no points and return shared sentinel segments instead of new
        // objects.
        if (verb == PathVerb.Done) {
            return PathSentinels.DONE
        }
        if (verb == PathVerb.Close) {
            return PathSentinels.CLOSE
        }
        // A conic's three points fill slots 0 to 5, leaving slot 6 for its weight; every other
        // verb gets weight 0.
        val weight = if (verb == PathVerb.Conic) points[6] else 0f
        return when (verb) {
            PathVerb.Move -> arrayOf(PointF(points[0], points[1]))
            PathVerb.Line -> arrayOf(PointF(points[0], points[1]), PointF(points[2], points[3]))
            // Quadratic and conic read the same three points; they differ only in the weight taken
            // above.
            PathVerb.Quadratic,
            PathVerb.Conic -> {
                arrayOf(
                    PointF(points[0], points[1]),
                    PointF(points[2], points[3]),
                    PointF(points[4], points[5])
                )
            }
            // A cubic uses all eight slots as four points.
            PathVerb.Cubic -> {
                arrayOf(
                    PointF(points[0], points[1]),
                    PointF(points[2], points[3]),
                    PointF(points[4], points[5]),
                    PointF(points[6], points[7])
                )
            }
            else -> emptyArray()
        }.let { pointArray -> PathSegment(verb, pointArray, weight) }
    }
}
