package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bank.BankItem
import app.config.sync.OrganizationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import organization.OrganizationKind
import organization.OrganizationKindParser

/** The organisations a rule can be set to (the banks) and the one picked among them. */
class InviteViewModel(private val repository: OrganizationRepository) : ViewModel() {
    private val organizations = MutableStateFlow<List<BankItem>>(emptyList())
    val organization: StateFlow<List<BankItem>> = organizations.asStateFlow()

    private val selected = MutableStateFlow<BankItem?>(null)
    val selectedOrganization: StateFlow<BankItem?> = selected.asStateFlow()

    fun selectOrganization(bank: BankItem) { selected.value = bank }

    suspend fun loadOrganizations() { organizations.value = repository.getBanks() }

    /** The bills or the mobile operators, for the add-rule wizard's bill and operator steps. */
    suspend fun loadOrganizations(kind: OrganizationKind) {
        loadedKind = kind
        organizations.value = if (kind == OrganizationKind.BillKind) repository.getBills() else repository.getOperators()
    }

    /** Which of the two the menu lists (its rows give a bill's or an operator's filter id). */
    var loadedKind: OrganizationKind = OrganizationKind.BillKind
        private set

    /** The organisation of a kind that has only one (the auto-resolved kinds). */
    suspend fun organizationOf(kind: OrganizationKind): BankItem? =
        repository.getAll().filter { OrganizationKindParser.parseKind(it.kind) == kind }.minByOrNull { it.id }
            ?.let { BankItem(it.id, it.name, it.iconName, it.hasUniqueIdInSms) }

    // The account number (or bill id) typed for the organisation picked.
    private val affiliate = MutableStateFlow("")
    val affiliateInput: StateFlow<String> = affiliate.asStateFlow()
    fun updateAffiliateInput(value: String) { affiliate.value = value }
    fun setBankName(value: String) { affiliate.value = value }

    // The organisations menu is open.
    private val menuOpen = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = menuOpen.asStateFlow()
    fun refreshEnabled() { menuOpen.value = true }
    fun stopLoading() { menuOpen.value = false }

    /** A new wizard run: nothing picked, nothing typed. */
    fun reset() {
        selected.value = null
        affiliate.value = ""
        menuOpen.value = false
    }
}

class InviteViewModelFactory(private val repository: OrganizationRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = InviteViewModel(repository) as T
}
