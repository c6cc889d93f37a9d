package comparators

import presentation.MessagePresentation

/** The message log's order (kind 7 of the comparators R8 merged into one class): the newest message first. */
class ComparatorFactory(val kind: Int) : Comparator<MessagePresentation> {
    override fun compare(a: MessagePresentation, b: MessagePresentation): Int = b.timestamp.compareTo(a.timestamp)
}
