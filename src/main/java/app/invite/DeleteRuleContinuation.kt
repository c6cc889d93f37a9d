/*
 * Invoking it logs the rule id, deletes the rule through the edit view model's repository, then
 * records a deletion analytics event.
 */
package app.invite

import app.model.Rule
import com.melmenix.resid.android.core.analytics.ResidEvent

class DeleteRuleContinuation(

    val viewModel: RuleEditViewModel,
    val rule: Rule

) {

    suspend operator fun invoke() {

        viewModel.logger.d(
            "RuleManageViewModel",
            "Deleting rule id=${rule.id}"
        )

        viewModel.ruleRepository.deleteRule(rule)

        viewModel.analyticsManager.track(
            ResidEvent.RuleDeleted
        )
    }
}
