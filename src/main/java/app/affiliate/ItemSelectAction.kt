/*
 * Binds an item to a selection callback; every kind calls onSelect(item) and returns Unit.
 */
package app.affiliate

class ItemSelectAction(
    private val kind: Int,
    private val item: String,
    private val onSelect: (String) -> Unit,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> onSelect(item)
        1 -> onSelect(item)
        else -> onSelect(item)
    }
}
