/*
 * Holds profile edit screen state: the stored profile as a lazily started StateFlow, and a mutable
 * edit state that outside continuations change directly while uiState exposes it read-only.
 * saveLocally writes edited fields into the local profile and marks the state saved, and
 * clearError drops the shown error.
 */
package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.sync.ProfileFlowHolder
import app.model.Profile
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class ProfileViewModel(
    val profileRepository: ProfileFlowHolder,
    val apiRepository: ApiRepository,
    val logger: AppLogger
) : ViewModel() {
    val profileState: StateFlow<Profile?> =
        profileRepository.profileFlow
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Public and mutable so continuations such as SaveProfileContinuation can set the loading,
     * error and saved flags from outside this class.
     */
    val editableState: MutableStateFlow<ProfileEditUiState> =
        MutableStateFlow(ProfileEditUiState())

    val uiState: StateFlow<ProfileEditUiState> =
        editableState.asStateFlow()

    suspend fun saveLocally(
        profile: Profile,
        fullName: String,
        title: String,
        email: String,
        grade: Int?
    ) {
        // Name and email are trimmed before storing, while title and grade are stored as given.
        profileRepository.updateProfile(
            profile.copy(
                phoneNumber = title,
                fullName = fullName.trim(),
                businessId = grade,
                email = email.trim()
            )
        )

        logger.d("ProfileUpdate", "Success")

        // Runs only after updateProfile returns, so a throwing write leaves isLoading unchanged.
        editableState.update {
            it.copy(
                isLoading = false,
                isSaved = true
            )
        }
    }

    /** Clears the error the screen has shown. */
    fun clearError() = editableState.update { it.copy(errorMessage = null) }
}
