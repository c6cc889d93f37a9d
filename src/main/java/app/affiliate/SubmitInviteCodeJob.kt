/*
 * Submits the typed invite code only while the affiliate flag in the UI state is set, saving it in
 * the background.
 */
package app.affiliate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.invite.AffiliateViewModel
import app.invite.InviteUiState
import app.invite.ProfileSummaryViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubmitInviteCodeJob(
	private val repository: ProfileSummaryViewModel,
	private val viewModel: AffiliateViewModel,
	private val uiState: State<InviteUiState>,
	private val codeInput: MutableState<String>,
	private val submitted: MutableState<Boolean>) {
	
	fun submit() {
		if (uiState.value.isAffiliateCodeApplied) {
			// The code is read before launching, so later edits are not saved. An empty code skips
			// the save.
			val code = codeInput.value
			repository.viewModelScope.launch {
				if (code.isNotEmpty()) {
					repository.saveSponsorCodeAndFetchProfile(code)
				}
			}
			submitted.value = true
			// Clearing the flag right away makes later submit calls do nothing.
			viewModel.uiState.update { it.copy(isAffiliateCodeApplied = false) }
		}
	}
}
