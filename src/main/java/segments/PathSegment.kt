package segments

import android.graphics.PointF

/**
 * Simple helper class to contain the Path Verb and associated points
 */
public class PathSegment(
    public val type: PathVerb,
    /** Points array associated with the Path Verb */
    public val points: Array<PointF>,
    /** The weight when the [type] is [PathVerb.Conic], zero otherwise */
    public val weight: Float
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so a subclass instance never equals a PathSegment.
        if (javaClass != other?.javaClass) return false

        other as PathSegment

        if (type != other.type) return false
        // Arrays compare by identity, so points are compared element by element. hashCode uses
        // contentHashCode to stay consistent.
        if (!points.contentEquals(other.points)) return false
        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + points.contentHashCode()
        result = 31 * result + weight.hashCode()
        return result
    }

    public override fun toString(): String =
            "PathSegment(type=$type, points=${points.contentToString()}, weight=$weight)"
}
