package app.sync

import com.melmenix.resid.android.data.local.remote.user.UserResponse

/**
 * The result of UserSyncTask. A caught exception is returned as Error rather than thrown.
 */
sealed class SyncResult {
    /** Found an existing user. */
    data class ExistingUser(val user: UserResponse) : SyncResult()

    /** No user existed for the id; a new local profile was saved. */
    object NewUser : SyncResult()

    /** Sync failed with an error. */
    data class Error(val message: String) : SyncResult()
}

// The names the user sync's callers give its results.
typealias ExistingUserResult = SyncResult.ExistingUser
typealias UserNotFoundResult = SyncResult.NewUser
typealias SyncError = SyncResult.Error
