package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * One-argument click handlers merged into one class; kind picks the body. Kind 13 is the profile
 * tab's message entry: the page address goes to [first] and the tab's step [second] to the page (4).
 */
class MultiActionLambda(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            else -> {
                (first as MutableState<String>).value = (value as String?).orEmpty()
                (second as MutableIntState).intValue = 4
            }
        }
    }
}
