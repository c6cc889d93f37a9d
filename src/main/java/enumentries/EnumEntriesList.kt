/*
 * Read-only list over a fixed array of enum constants that answers membership and index queries
 * from each constant's ordinal instead of scanning. The suppression lets it call the standard
 * library's non-public AbstractList.checkElementIndex.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package enumentries

import java.io.Serializable

class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override final val size: Int get() = entries.size

    /**
     * An ordinal past the end yields null, and the identity check rejects a different constant at
     * that slot.
     */
    override fun contains(element: E): Boolean = entries.getOrNull(element.ordinal) === element

    override fun get(index: Int): E {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)
}
