package app.invite

/**
 * All fields are read-only; derive new states with copy().
 */
data class ProfileEditUiState (
    val isLoading:Boolean,
    val errorMessage: String?,
    val isSaved:Boolean
)
