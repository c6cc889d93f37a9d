/*
 * Handles selection of a bank item for one organization kind. It fills the view model's pending
 * rule fields from the item's id and from the first rule filter registered for the kind, then
 * navigates to that kind. Mode 0 also clears hasPendingChange; every other mode leaves that flag
 * as it was.
 */
package app.ui

import app.invite.RuleFilterViewModel
import app.bank.BankItem
import app.navigation.NavigationCallbacks
import organization.OrganizationKind
import tormeren.ruleFiltersByKind

class KindSelectLambda(
    val kind: OrganizationKind,
    val viewModel: RuleFilterViewModel,
    val navigator: NavigationCallbacks,
    val mode: Int
) : (BankItem) -> Unit {
    override fun invoke(newValue: BankItem) {
        when (mode) {
            0 -> {
                val value = ruleFiltersByKind[kind]
                val firstRule = (value ?: emptyList()).firstOrNull()
                // The type falls back to "" when the kind has no entry in ruleFiltersByKind or its
                // list is empty; for a list whose first rule has id "a", the type becomes "a".
                val defaultRuleType = firstRule?.id ?: ""

                // The item's numeric id is stored as text, so an id of 12 becomes the title "12".
                viewModel.pendingRuleTitle = newValue.id.toString()
                viewModel.pendingRuleType = defaultRuleType
                viewModel.pendingRuleDescription = ""
                viewModel.hasPendingChange = false

                navigator.navigateTo(kind)
            }

            else -> {
                val value = ruleFiltersByKind[kind]
                val firstRule = (value ?: emptyList()).firstOrNull()
                val defaultRuleType = firstRule?.id ?: ""

                viewModel.pendingRuleTitle = newValue.id.toString()
                viewModel.pendingRuleType = defaultRuleType
                viewModel.pendingRuleDescription = ""


                // The pending fields are all written before navigation starts.
                navigator.navigateTo(kind)
            }
        }
    }
}
