package app.model

/** One row of a user list: [title] (digits shown localized) over a small [subtitle]. */
data class UserRow(val title: String, val subtitle: String)
