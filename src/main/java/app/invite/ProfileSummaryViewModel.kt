package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.sync.ProfileFlowHolder
import app.model.Profile
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ProfileSummaryViewModel(
    val profileRepository: ProfileFlowHolder
) : ViewModel() {
    /**
     * Null until profileFlow first emits. Collection starts with the first subscriber and lasts
     * for viewModelScope.
     */
    val summaryState: StateFlow<Profile?> =
        profileRepository.profileFlow
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

}
