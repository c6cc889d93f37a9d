package arrayutil

internal val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)

internal val EMPTY_INT_ARRAY = IntArray(0)

internal val EMPTY_LONG_ARRAY = LongArray(0)

/**
 * Searches the [IntArray] for [value].
 *
 * @return index of the search key, if it is contained in the array;
 *     otherwise, `(-(insertion point) - 1)`.  The insertion point is defined as the point at which the key would be inserted into the array:
 *     the index of the first element greater than the key, or the size if all elements are less than the specified key.
 *     Note that this guarantees that you get a negative number only if the key is not in the array.
 */
internal fun binarySearchInts(array: IntArray, toIndex: Int, value: Int): Int {
    // Searches only indices 0 until toIndex, and that part must be sorted ascending. A toIndex of
    // 0 returns -1.
    var low = 0
    var high = toIndex - 1

    while (low <= high) {
        // The unsigned shift halves low + high correctly even when the sum overflows Int.
        val mid = low.plus(high).ushr(1)
        val midVal = array[mid]
        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    // Here low is the insertion point. For [1, 3, 5] and 4, low ends at 2, returning -3.
    return -(low + 1)
}

/**
 * Searches the [LongArray] for [value].
 *
 * @return index of the search key, if it is contained in the array;
 *     otherwise, `(-(insertion point) - 1)`.  The insertion point is defined as the point at which the key would be inserted into the array:
 *     the index of the first element greater than the key, or the size if all elements are less than the specified key.
 *     Note that this guarantees that you get a negative number only if the key is not in the array.
 */
internal fun binarySearchLongs(array: LongArray, toIndex: Int, value: Long): Int {
    var low = 0
    // Same contract as binarySearchInts, differing only in element type.
    var high = toIndex - 1

    while (low <= high) {
        val mid = low.plus(high).ushr(1)
        val midVal = array[mid]
        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    return -(low + 1)
}

/**
 * PublishedApi lets public inline functions call this internal helper.
 */
@PublishedApi
internal fun throwIllegalArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

internal fun throwIndexOutOfBounds(message: String): Nothing {
    throw IndexOutOfBoundsException(message)
}

internal fun throwNoSuchElement(message: String): Nothing {
    throw NoSuchElementException(message)
}
