/*
 * Copies a collection's elements into an object array by walking its iterator, treating the
 * reported size only as a starting capacity. When the iterator yields more elements than size, the
 * buffer grows by about half. When it yields fewer, the result is trimmed or null-terminated.
 * Function a always returns a new array, or the shared empty array for no elements. Function b
 * fills the caller's array when it is large enough, otherwise a new array of the same component
 * type.
 */
package kotlin.jvm.internal

object r {

    /**
     * Zero-length array shared by every empty result; having no slots, its contents cannot change.
     */
    @JvmField
    val a: Array<Any?> = arrayOf()

    @JvmStatic
    fun a(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        when {
            // An empty collection returns the shared array without allocating.
            size == 0 -> return a
            else -> {
                val it = collection.iterator()
                // A nonzero size with an already exhausted iterator also yields the shared empty
                // array.
                if (!it.hasNext()) return a
                // Capacity starts at exactly size; i counts elements written so far.
                var result = arrayOfNulls<Any>(size); var i = 0
                while (true) {
                    result[i++] = it.next()
                    // Once the buffer is full, the iterator decides between returning it unchanged
                    // and enlarging it; otherwise an exhausted iterator trims the result to the i
                    // elements read.
                    if (i >= result.size) {
                        // check if there are more elements.
                        if (!it.hasNext()) return result
                        // Growth by roughly one and a half: i = 4 gives 13 ushr 1 = 6; ushr keeps
                        // the value non-negative even when i * 3 + 1 overflows Int.
                        var newSize = (i * 3 + 1) ushr 1
                        // If growth would not exceed i, the size is capped at Int.MAX_VALUE - 2,
                        // and a buffer already at that cap throws OutOfMemoryError.
                        if (newSize <= i)
                            if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                            else newSize = Int.MAX_VALUE - 2
                        // copyOf pads the new slots with null, which are overwritten as elements
                        // arrive.
                        result = result.copyOf(newSize)
                    } else if (!it.hasNext()) {
                        // shrink to size
                        return result.copyOf(i)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        var result = array
        val size = collection.size
        when {
            // With no elements the caller's array comes back unchanged apart from slot 0, set to
            // null when it exists.
            size == 0 -> if (result.isNotEmpty()) result[0] = null
            else -> {
                val it = collection.iterator()
                if (!it.hasNext()) {
                    if (result.isNotEmpty()) result[0] = null
                } else {
                    // A too-small array is replaced by a new one of its runtime component type,
                    // e.g. a String[2] for five elements becomes String[5].
                    if (size > result.size) {
                        @Suppress("UNCHECKED_CAST")
                        result = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    var i = 0
                    while (true) {
                        result[i++] = it.next()
                        when {
                            i >= result.size -> {
                                // check if there are more elements.
                                if (!it.hasNext()) return result
                                var newSize = (i * 3 + 1) ushr 1
                                if (newSize <= i)
                                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                                    else newSize = Int.MAX_VALUE - 2
                                result = result.copyOf(newSize)
                            }
                            !it.hasNext() -> {
                                when {
                                    // Filling the caller's own array keeps its identity and marks
                                    // the end with null in slot i; a new or grown array is instead
                                    // trimmed to i.
                                    result === array -> {
                                        result[i] = null; return result
                                    }
                                    else -> return result.copyOf(i)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on the empty paths, returning the caller's array.
        return result
    }
}
