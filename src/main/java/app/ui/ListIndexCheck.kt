/*
 * Implements a one-argument function whose only effect is reading list[index]: an in-range index
 * returns silently and an out-of-range one throws.
 */
package app.ui

// Looks up the item at the index and always yields null
class ListIndexCheck(
    val list: List<*>,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(
        arg: Any?
    ): Any? {
        // Every branch, else included, is identical, so kind never changes the outcome.
        return when (kind) {
            0 -> {
                // A non-Number argument throws ClassCastException; toInt truncates, so 2.9 reads
                // index 2.
                val index = (arg as Number).toInt()
                list[index]
                null
            }
            1 -> {
                val index = (arg as Number).toInt()
                list[index]
                null
            }
            2 -> {
                val index = (arg as Number).toInt()
                list[index]
                null
            }
            3 -> {
                val index = (arg as Number).toInt()
                list[index]
                null
            }
            4 -> {
                val index = (arg as Number).toInt()
                list[index]
                null
            }
            else -> {
                val index = (arg as Number).toInt()
                list[index]
                null
            }
        }
    }
}
