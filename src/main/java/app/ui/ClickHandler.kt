/*
 * Click callback bound to a shared state: kind 0 flips a Boolean state and passes the new value to
 * callback, and every other kind passes the current String value unchanged; it always returns
 * Unit.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class ClickHandler(
    val callback: (Any?) -> Any?,
    val state: MutableState<Any?>,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                state.value = !(state.value as Boolean)
                val value = state.value as Boolean
                callback(value)
            }
            1 -> {
                val current: State<Any?> = state
                callback(current.value as String)
            }
            else -> {
                val current: State<Any?> = state
                callback(current.value as String)
            }
        }
        return Unit
    }
}
