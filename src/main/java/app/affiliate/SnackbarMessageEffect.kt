/*
 * Shows a pending error message in a snackbar once, then clears it from the shared UI state.
 */
package app.affiliate

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.invite.ProfileEditUiState
import app.invite.ProfileViewModel
import kotlinx.coroutines.flow.update

class SnackbarMessageEffect(
    private val uiState: State<ProfileEditUiState>,
    private val snackbarHostState: SnackbarHostState,
    private val stateHolder: ProfileViewModel,
) {
    /**
     * Returns at once when there is no message. The clear runs only after showSnackbar returns, so
     * a cancelled call leaves the message set.
     */
    suspend fun run() {
        val msg = uiState.value.errorMessage ?: return
        snackbarHostState.showSnackbar(msg)
        stateHolder.editableState.update { it.copy(errorMessage = null) }
    }
}
