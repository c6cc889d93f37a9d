/*
 * Immutable profile-edit state; the defaults describe an idle, error-free, unsaved state.
 */
package app.invite

data class ProfileEditUiState (
    val isLoading:Boolean = false,
    val errorMessage: String? = null,
    val isSaved:Boolean = false
)
