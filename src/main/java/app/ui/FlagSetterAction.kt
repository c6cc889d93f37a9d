/*
 * Acts as a no-argument callback that writes Compose MutableStates according to a kind fixed at
 * construction. Kinds 0 and 1 set state to "custom" and the second state to true. Kinds 2 and 3
 * set both to true. In each of these four kinds nothing happens when condition is false. The
 * constructor taking a callback fixes kind at 4, which runs the callback when condition is true
 * and otherwise sets state to true.
 */
package app.ui

import androidx.compose.runtime.MutableState

class FlagSetterAction private constructor(
    private val kind: Int,
    private val condition: Boolean,
    private val state: MutableState<*>,
    private val callback: Any
) : () -> Any? {
    /**
     * condition is captured here, so it is evaluated when the action is built, not when it is
     * invoked.
     */
    constructor(cond: Boolean, state: MutableState<*>, otherState: MutableState<*>, kind: Int) : this(kind, cond, state, otherState)

    constructor(cond: Boolean, callback: () -> Any?, state: MutableState<*>) : this(4, cond, state, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                if (condition) {
                    (state as MutableState<Any?>).value = "custom"
                    (callback as MutableState<Any?>).value = true
                }
            }
            1 -> {
                if (condition) {
                    (state as MutableState<Any?>).value = "custom"
                    (callback as MutableState<Any?>).value = true
                }
            }
            2 -> {
                if (condition) {
                    (state as MutableState<Any?>).value = true
                    (callback as MutableState<Any?>).value = true
                }
            }
            3 -> {
                if (condition) {
                    (state as MutableState<Any?>).value = true
                    (callback as MutableState<Any?>).value = true
                }
            }
            else -> {
                if (condition) {
                    (callback as () -> Any?).invoke()
                } else {
                    (state as MutableState<Any?>).value = true
                }
            }
        }
        // Unit is returned in every branch so the class fits the () -> Any? shape.
        return Unit
    }
}
