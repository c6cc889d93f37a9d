/*
 * Event handler that writes a fixed value into a shared state, chosen by kind. Most kinds set true
 * or false; 4, 9 and 10 negate the current Boolean; 11 sets UserRole.NONE; 14 and 15 set "always";
 * 19 sets an empty list; and kinds outside 0 to 28 set false.
 */
package app.ui

import androidx.compose.runtime.MutableState

class StateSetter(val state: MutableState<Any?>, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        val unit = Unit
        when (kind) {
            0 -> state.value = true
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = false
            // The cast throws if the state holds null or a non-Boolean, so the state must start as
            // a Boolean.
            4 -> state.value = !(state.value as Boolean)
            5 -> state.value = true
            6 -> state.value = true
            7 -> state.value = true
            8 -> state.value = false
            // Negates whatever WizardScreen.unwrapBoolean returns for the state rather than
            // reading value directly.
            9 -> state.value = !WizardScreen.unwrapBoolean(state as MutableState<Boolean>)
            10 -> state.value = !WizardScreen.unwrapBoolean(state as MutableState<Boolean>)
            11 -> {
                val role = UserRole.NONE
                RoleComposables.flags
                state.value = role
            }
            12 -> state.value = false
            13 -> state.value = true
            14 -> state.value = "always"
            15 -> state.value = "always"
            16 -> state.value = false
            17 -> state.value = false
            18 -> state.value = false
            19 -> state.value = emptyList<Any?>()
            20 -> state.value = false
            21 -> state.value = true
            22 -> state.value = true
            23 -> state.value = true
            24 -> state.value = false
            25 -> state.value = false
            26 -> state.value = true
            27 -> state.value = true
            28 -> state.value = true
            else -> state.value = false
        }
        return unit
    }
}
