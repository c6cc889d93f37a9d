package app.ui.transaction

import androidx.compose.runtime.MutableState
import presentation.MessagePresentation

/** A message row's tap in selection mode: puts its key into the selection, or takes it out. */
class ToggleAction(private val message: MessagePresentation, private val selected: MutableState<Any>) : () -> Unit {
    override fun invoke() {
        val keys = selected.value as Set<*>
        selected.value = if (message.key in keys) keys - message.key else keys + message.key
    }
}
