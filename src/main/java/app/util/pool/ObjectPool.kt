package app.util.pool

/**
 * Simple object pool.
 *
 * @param <T> The type of the object to pool
 */
open class ObjectPool<T : Any> {

    /**
     * Slots below size hold pooled items, newest last; slots from size upward stay null.
     */
    private val pool: Array<Any?>
    // 0: fixed-size pool whose acquired items must be non-null, 1: default 256-slot pool
    private val mode: Int

    var size = 0
        private set

    /** Create a pool of fixed size.  */
    constructor(maxSize: Int) {
        mode = 0
        // Zero or negative sizes are rejected.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxSize)
    }

    /** Create a pool with a default max size of 256 items.  */
    constructor() {
        mode = 1
        pool = arrayOfNulls(256)
    }

    /**
     * Acquire an item from the pool.
     *
     * @return An instance of `T` taken from the pool, or `null` if the pool is empty
     */
    @Suppress("UNCHECKED_CAST")
    fun acquire(): T? {
        // Both modes pop the most recently released item and clear its slot, so the pool keeps no
        // reference to it.
        when (mode) {
            0 -> {
                var item: Any? = null
                if (size > 0) {
                    val lastPooledIndex = size - 1
                    item = pool[lastPooledIndex] as T
                    pool[lastPooledIndex] = null
                    size--
                }
                return item as T?
            }
            else -> {
                var item: Any? = null
                if (size > 0) {
                    val lastPooledIndex = size - 1
                    item = pool[lastPooledIndex]
                    pool[lastPooledIndex] = null
                    size = lastPooledIndex
                }
                return item as T?
            }
        }
    }

    /**
     * Release an object into the pool.
     *
     * @param instance An instance of `T` to be disposed and potentially reused.
     */
    fun release(instance: T) {
        // There is no duplicate check: releasing one instance twice lets two acquires return it.
        // When the pool is full, the instance is silently dropped.
        val lastPooledIndex = size
        if (lastPooledIndex < pool.size) {
            pool[lastPooledIndex] = instance
            size = lastPooledIndex + 1
        }
    }

    /**
     * Tries to release the instance back into the pool; if the instance is already in the pool, throws IllegalStateException.
     *
     * @param instance An instance of `T` to be disposed and potentially reused.
     * @return Whether the instance was actually released or not, that is, whether it was actually pooled or not.
     * @throws IllegalStateException If the pool already contains the provided instance, an illegal state exception is thrown
     */
    fun releaseChecked(instance: T): Boolean {
        val size1 = size

        // Check that the supplied instance isn't in the pool
        for (i in 0 until size1) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        val lastPooledIndex = size
        if (lastPooledIndex < pool.size) {
            pool[lastPooledIndex] = instance
            size = lastPooledIndex + 1
            return true
        }
        // The pool is full; the instance was not stored.
        return false
    }
}
