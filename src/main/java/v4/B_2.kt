package v4

import kotlin.coroutines.AbstractCoroutineContextElement

/**
 * Registered under key b, so in a context it replaces any element with that key.
 */
class B_2 : AbstractCoroutineContextElement(
    b,
) {

    /**
     * Fixed coroutine name of this element.
     */
    @JvmField
    val a: String = "Room Invalidation Tracker Refresh"

    companion object {
        /**
         * Key for this element in the coroutine context.
         */
        @JvmField
        val b = h0_2()
    }

    /**
     * Equality and hashCode use only the fixed a, so all instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is B_2) return false
        if (a != other.a) return false
        return true
    }

    override fun hashCode() = a.hashCode()

    /**
     * Returns a string representation of the object.
     */
    override fun toString() = "CoroutineName($a)"
}
