/*
 * Writes one value into state chosen by which: codes 0 to 2 write false, 3 to 5 write
 * MainTab.Subscription and any other code writes MainTab.Rules, so the holder passed in must
 * accept that value.
 */
package app.billing.ui

import androidx.compose.runtime.MutableState
import app.navbar.MainTab

class DismissDialogAction(private val state: MutableState<Any?>, private val which: Int) :
    Function0<kotlin.Unit> {
    override operator fun invoke() {
        when (which) {
            0 -> state.value = false
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = MainTab.Subscription
            4 -> state.value = MainTab.Subscription
            5 -> state.value = MainTab.Subscription
            else -> state.value = MainTab.Rules
        }
    }
}
