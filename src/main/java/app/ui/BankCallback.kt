package app.ui

import app.bank.BankItem
import app.invite.InviteViewModel
import app.invite.RuleFilterViewModel

/**
 * The organisation steps' callbacks: an even [kind] takes the organisation picked (it becomes the
 * rule's), an odd one the account number or bill id typed for it (the rule's unique value). The
 * pairs 0/1, 2/3 and 4/5 serve the operator, bill and bank steps.
 */
class BankCallback(
    private val viewModel: InviteViewModel,
    private val editor: RuleFilterViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind % 2 == 0) {
            val bank = value as BankItem
            viewModel.selectOrganization(bank)
            editor.pendingRuleTitle = bank.id.toString()
        } else {
            val text = value as String
            viewModel.updateAffiliateInput(text)
            editor.pendingRuleDescription = text
        }
    }
}
