package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bank.BankItem
import app.config.sync.OrganizationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The organisations a rule can be set to (the banks) and the one picked among them. */
class InviteViewModel(private val repository: OrganizationRepository) : ViewModel() {
    private val organizations = MutableStateFlow<List<BankItem>>(emptyList())
    val organization: StateFlow<List<BankItem>> = organizations.asStateFlow()

    private val selected = MutableStateFlow<BankItem?>(null)
    val selectedOrganization: StateFlow<BankItem?> = selected.asStateFlow()

    fun selectOrganization(bank: BankItem) { selected.value = bank }

    suspend fun loadOrganizations() { organizations.value = repository.getBanks() }
}

class InviteViewModelFactory(private val repository: OrganizationRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = InviteViewModel(repository) as T
}
