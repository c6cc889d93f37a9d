package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.affiliate.UserIdProvider
import app.config.sync.AffiliateRepository
import app.model.UserRow
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The invitations: how many users applied the own code (and who), and applying a friend's code. */
class AffiliateViewModel(private val repository: AffiliateRepository) : ViewModel() {
    val uiStateFlow = MutableStateFlow(InviteUiState())

    /**
     * Refreshes the user's codes from the backend, then counts the users who applied the own code.
     * The backend is asked by the provider's id; [affiliateId], the user as the screen knows it, is not sent.
     */
    fun countUsedInvitation(userIdProvider: UserIdProvider, affiliateId: String) {
        uiStateFlow.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            val id = userIdProvider.userId()
            val user = if (id == null) ApiResult.Error("No signed-in user") else repository.refreshAffiliateCodes(id)
            val invited = if (user is ApiResult.Success) repository.invitedUsers(user.data.affiliate_id) else user as ApiResult.Error
            uiStateFlow.update {
                when (invited) {
                    is ApiResult.Success -> it.copy(loading = false, count = invited.data.size, invites = invited.data.map { u ->
                        UserRow(u.phone, listOf(u.first_name, u.last_name).filter(String::isNotBlank).joinToString(" "))
                    })
                    is ApiResult.Error -> it.copy(loading = false, error = invited.message)
                }
            }
        }
    }

    /** Applies a friend's [code]; on success isAffiliateCodeApplied turns true until configSuccessPopup clears it. */
    fun submitInviteCode(userIdProvider: UserIdProvider, affiliateId: String, code: String) {
        viewModelScope.launch {
            val id = userIdProvider.userId()
            val result = if (id == null) ApiResult.Error("No signed-in user") else repository.applyAffiliateCode(id, code.trim())
            uiStateFlow.update {
                when (result) {
                    is ApiResult.Success -> it.copy(isAffiliateCodeApplied = true, successMessage = code, error = null)
                    is ApiResult.Error -> it.copy(error = result.message)
                }
            }
        }
    }

    fun configSuccessPopup(applied: Boolean) = uiStateFlow.update { it.copy(isAffiliateCodeApplied = applied) }
}
