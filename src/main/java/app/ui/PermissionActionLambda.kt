package app.ui

import androidx.compose.runtime.MutableState
import presentation.MessagePresentation

/**
 * Click handlers that R8 merged into one class, [kind] selecting the body. Kind 5 is the message
 * log's "all messages" radio: [first] the tab's messages, [second] the all-selected flag, [third]
 * the selected keys; it flips the flag and selects every message's key, or none.
 */
class PermissionActionLambda(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val messages = first as List<MessagePresentation>
        val allSelected = second as MutableState<Boolean>
        val selectedIds = third as MutableState<Set<Any>>
        allSelected.value = !allSelected.value
        selectedIds.value = if (allSelected.value) messages.map { it.key }.toSet() else emptySet()
    }
}
