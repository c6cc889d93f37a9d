/*
 * Logs the rule id, then stores the rule through the repository's updateRule with its flag set to
 * true.
 */
package app.invite

import app.model.Rule

class SaveRuleContinuation(

    val viewModel: RuleEditViewModel,
    val rule: Rule

) {

    suspend operator fun invoke() {

        viewModel.logger.d(
            "RuleManageViewModel",
            "Saving rule id=${rule.id}"
        )

        viewModel.ruleRepository.updateRule(rule, true)
    }

}
