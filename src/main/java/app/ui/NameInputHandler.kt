/*
 * Takes a typed rule type for the filter view model and rebuilds the selected rule name from the
 * resolver's name, an empty string, the current rule title and that type. Both mode branches run
 * identical steps.
 */
package app.ui

import app.invite.RuleFilterViewModel
import app.navigation.NameResolver

class NameInputHandler(
    private val viewModel: RuleFilterViewModel,
    private val resolver: NameResolver,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (mode) {
            0 -> {
                // This must come before buildFilterTitle, which reads the pending type back from
                // the view model.
                viewModel.pendingRuleType = it
                val updatedTitle = viewModel.ruleTitle.value
                val newName = RuleFilterViewModel.buildFilterTitle(
                    resolver.name,
                    "",
                    updatedTitle,
                    viewModel.pendingRuleType
                )
                viewModel.setSelectedRuleName(newName.toString())
            }
            else -> {
                viewModel.pendingRuleType = it
                val updatedTitle = viewModel.ruleTitle.value
                val newName = RuleFilterViewModel.buildFilterTitle(
                    resolver.name,
                    "",
                    updatedTitle,
                    viewModel.pendingRuleType
                )
                viewModel.setSelectedRuleName(newName.toString())
            }
        }
    }
}
