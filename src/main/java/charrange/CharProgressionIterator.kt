package charrange

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
internal class CharProgressionIterator(start: Char, end: Char, step: Int) : Iterator<Char> {
    private val finalElement = end.code
    private val step = step
    private var hasNext: Boolean = if (step > 0) start <= end else start >= end
    /**
     * An empty progression parks next on finalElement, so the first next() call throws.
     */
    private var next = if (hasNext) start.code else finalElement

    override fun hasNext(): Boolean = hasNext

    /** Advances the iterator to the next element and returns it */
    override fun next(): Char {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            // The final element is returned once, and the following call throws.
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
