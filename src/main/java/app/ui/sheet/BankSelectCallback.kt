/*
 * Handles a bank choice by selecting the bank as the organization and then passing its id, as a
 * string, to updatePriority; both variant branches make these same two calls.
 */
package app.ui.sheet

import app.bank.BankItem
import app.invite.InviteViewModel
import app.invite.RuleEditViewModel

public class BankSelectCallback(
    public final val bankViewModel: InviteViewModel,
    public final val viewModel: RuleEditViewModel,
    public final val variant: Int,
) : Function1<BankItem, Unit> {

    public override operator fun invoke(bank: BankItem) {
        val it = bank
        // Any variant other than 0, negatives included, takes the else branch.
        when (variant) {
            0 -> {
                bankViewModel.selectOrganization(bank = it)
                viewModel.updatePriority(it.id.toString())
            }
            else -> {
                bankViewModel.selectOrganization(bank = it)
                viewModel.updatePriority(it.id.toString())
            }
        }
    }
}
