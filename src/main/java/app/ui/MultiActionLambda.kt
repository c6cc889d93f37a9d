package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.flow.AddRuleFlowConfig
import app.navigation.NavigationCallbacks

/**
 * One-argument click handlers merged into one class; kind picks the body. Kind 0 is the add-rule
 * wizard's step indicator: a click on step `value` of the flow [second] goes to that step through
 * the navigator [first]. Kind 4 is the wizard's identifier field (DetailsContent): each edit goes
 * to its text callback [second], which keeps it in the view model [first] and the rule. Kind 13 is
 * the profile tab's message entry: the page address goes to [first] and the tab's step [second] to
 * the page (4).
 */
class MultiActionLambda(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (first as NavigationCallbacks).navigate((second as AddRuleFlowConfig).steps[value as Int])
            4 -> (second as (Any?) -> Unit)(value)
            else -> {
                (first as MutableState<String>).value = (value as String?).orEmpty()
                (second as MutableIntState).intValue = 4
            }
        }
    }
}
