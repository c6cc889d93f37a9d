package app.invite

import app.bank.BankItem
import kotlinx.coroutines.CoroutineScope
import organization.OrganizationKind

/** Finds the one organisation of an auto-resolved kind and hands it to [onLoaded]; none found, nothing happens. */
class LoadAffiliateCallback(
    private val viewModel: InviteViewModel,
    private val kind: OrganizationKind,
    private val onLoaded: (BankItem) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.organizationOf(kind)?.let(onLoaded)
    }
}
