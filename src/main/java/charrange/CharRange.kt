package charrange

/**
 * Represents a range of values of type `Char`.
 *
 * The range is limited to a fixed first and last value inclusively as specified by the range construction.
 */
public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {
    companion object {
        /**
         * An empty range of values of type Char.
         */
        public val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }

    override fun equals(other: Any?): Boolean {
        // Any two empty ranges are equal whatever their bounds, and hashCode gives them all -1.
        return other is CharRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else (31 * first.code + last.code)
    }

    fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"
}
