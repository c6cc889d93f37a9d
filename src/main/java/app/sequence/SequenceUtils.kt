package app.sequence

import W3.B_2
import app.db.ReaderHolder
import app.emoji.reader.CollectionUtils
import l4.a_2

/** Returns [sequence] wrapped in [OpenPickerAction] unless it already is one. */
fun constrainOnce(sequence: Sequence<Any?>): Sequence<Any?> {
    // Checking first means repeated calls return the same object instead of nesting wrappers.
    return if (sequence is OpenPickerAction) sequence else OpenPickerAction(sequence)
}

/** Joins the items of a sequence to a string using the given separator. */
fun joinToString(sequence: Sequence<Any?>, separator: String): String {
    val sb = StringBuilder()
    sb.append("")
    var count = 0
    for (element in sequence) {
        // The separator goes before every element but the first, so a, b, c with ", " gives "a, b,
        // c". An empty sequence gives "".
        if (++count > 1) sb.append(separator)
        a_2.c(sb, element, null)
    }
    sb.append("")
    return sb.toString()
}

/** Returns an empty sequence if no elements are given, otherwise returns a sequence containing the given elements. */
fun sequenceOf(vararg elements: Any?): Sequence<Any?> {
    // A call with no arguments shares one empty instance.
    return if (elements.size == 0) {
        AccountComposables
    } else {
        ReaderHolder(elements, 0)
    }
}

/** Converts a sequence to a list of elements. */
fun toList(sequence: Sequence<Any?>): List<Any?> {
    val iterator = sequence.iterator()
    // An empty sequence returns B_2.a without allocating a list.
    if (!iterator.hasNext()) return B_2.a
    val next = iterator.next()
    // One element gives a singleton list; an ArrayList is built only for two or more.
    if (!iterator.hasNext()) return CollectionUtils.singletonList(next)
    val list = ArrayList<Any?>()
    list.add(next)
    while (iterator.hasNext()) {
        list.add(iterator.next())
    }
    return list
}
