/*
 * Shares the holder's profile as a lazily started StateFlow that is null until the first emission,
 * and stores an applied invite code.
 */
package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.sync.ProfileFlowHolder
import app.model.Profile
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

class ProfileSummaryViewModel(
    val profileRepository: ProfileFlowHolder
) : ViewModel() {
    val summaryState: StateFlow<Profile?> =
        profileRepository.profileFlow
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /** Keeps [code] in the stored profile as the invite code this user applied. */
    suspend fun updateMyAffiliateCode(code: String) {
        // Takes the flow's first value rather than summaryState's, so it works before anything
        // collects; a null profile makes the call a no-op.
        val profile = profileRepository.profileFlow.first() ?: return
        profileRepository.updateProfile(profile.copy(usedAffiliateCode = code))
    }
}
