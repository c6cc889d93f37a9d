package creationextras

/**
 * Holds extra values keyed by [Key]; two instances are equal when they hold the same entries.
 */
abstract class CreationExtras internal constructor() {

    /**
     * equals, hashCode and toString all read this map, so instances with equal entries compare
     * equal.
     */
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * The key for accessing elements in `CreationExtras`
     */
    interface Key<T>

    final override fun equals(other: Any?): Boolean {
        if (other !is CreationExtras) return false
        return extras == other.extras
    }

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"

}
