/*
 * Routes one untyped value into the filter view model. Mode picks the target: 0 is the query and 1
 * the pending rule type, both Strings, and every other mode sets a Boolean flag. A null or wrongly
 * typed value throws.
 */
package app.ui

import app.invite.RuleFilterViewModel

class SettingsCallback(
    private val viewModel: RuleFilterViewModel,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(newValue: Any?) {
        when (mode) {
            0 -> viewModel.setFilterQuery(newValue as String)
            1 -> viewModel.pendingRuleType = newValue as String
            2 -> viewModel.hasPendingChange = newValue as Boolean
            3 -> viewModel.setDialogOpen(newValue as Boolean)
            4 -> viewModel.setCanSubmit(newValue as Boolean)
            else -> viewModel.setFormValid(newValue as Boolean)
        }
    }
}
