package app.ui.settings

import androidx.compose.runtime.MutableState
import app.navbar.MainTab

/**
 * Both states are typed Any, so the values written here must match what their readers expect.
 */
internal class DialogStateAction(
    private val state: MutableState<Any>,
    private val secondState: MutableState<Any>,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Kinds 0 and 1 write the same values; any kind above 3 takes the last branch.
        when (kind) {
            // Closes the SMS dialog and asks for the SMS permission.
            0 -> {
                state.value = false
                secondState.value = true
            }
            // Closes the contacts dialog and asks for the contacts permission.
            1 -> {
                state.value = false
                secondState.value = true
            }
            // Selects an about option and opens its detail sheet.
            2 -> {
                state.value = "\u0642\u0648\u0627\u0646\u06cc\u0646 \u0648 \u0634\u0631\u0627\u06cc\u0637\u060c \u0633\u06cc\u0627\u0633\u062a \u062d\u0641\u0638 \u062d\u0631\u06cc\u0645 \u062e\u0635\u0648\u0635\u06cc"
                secondState.value = true
            }
            // Same as kind 2 with a different option label.
            3 -> {
                state.value = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0645\u0627"
                secondState.value = true
            }
            // Closes the limit dialog and switches to the subscription item.
            else -> {
                state.value = false
                secondState.value = MainTab.Subscription
            }
        }
    }
}
