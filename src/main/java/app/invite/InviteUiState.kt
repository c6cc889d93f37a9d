package app.invite

import app.model.UserRow

/** The invitations screen: its load, the invite count and the invited users, and a code's outcome. */
data class InviteUiState(
    val isAffiliateCodeApplied: Boolean = false,
    val successMessage: String? = null,
    val error: String? = null,
    val loading: Boolean = false,
    val count: Int? = null,
    val invites: List<UserRow> = emptyList(),
)
