package app.sync

import app.account.AccountRepository
import app.account.IdFormats
import com.google.firebase.perf.FirebasePerformance
import com.melmenix.resid.android.core.analytics.ResidEvent
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Syncs the user identified by [ressidId] with the backend.
 *
 * Flow:
 * 1. Fetch user from API by ressidId
 *    - 404 → save a local profile for a new user
 *    - Other error → log and return error
 * 2. Save the profile after API confirmation
 * 3. Sync the FCM device and notify the login listener
 * 4. Complete login and, if requested, pass on the profile's ressidId
 */
class UserSyncTask(
    private val ressidId: String,
    private val manager: ProcessingUseCase,
    private val syncFcmToken: Boolean
) {
    /**
     * Every return path stops the trace and tracks either LoginSucceeded or LoginFailed.
     * Exceptions other than cancellation are caught and returned as Error.
     */
    suspend operator fun invoke(): SyncResult {
        val trace = FirebasePerformance.getInstance().newTrace("user_sync")
        trace.start()
        try {
            // toLong throws on a non-numeric id, and the outer catch turns that into Error.
            val longId = IdFormats.normalizeId(ressidId).toLong()
            manager.logger.d("UserSyncManager", "Syncing user by ressidId: $longId")

            // Fetch user from API
            val userResult = manager.apiRepository.getUser(longId)
            val existingUser = when (userResult) {
                is ApiResult.Error -> {
                    manager.logger.e("UserSyncManager", "User fetch failed: ${userResult.message}")
                    // A 404 is recognised only by its text in the message, matched ignoring case.
                    if (userResult.message.contains("404", ignoreCase = true)) {
                        // No name is known yet, so the id fills the domain field and the label is
                        // FREE.
                        AccountRepository.saveProfile(
                            dao = manager.userDao,
                            persistRessidId = true,
                            ressidId = ressidId,
                            ressidDomain = ressidId,
                            affiliateLabel = "FREE",
                        )
                        trace.putAttribute("result", "new_user")
                        trace.stop()
                        manager.analytics.track(ResidEvent.LoginSucceeded(isNewUser = true))
                        return SyncResult.NewUser
                    }
                    trace.putAttribute("result", "error")
                    trace.stop()
                    manager.analytics.track(ResidEvent.LoginFailed(userResult.message))
                    return SyncResult.Error(userResult.message)
                }
                is ApiResult.Success -> userResult.data
            }

            // Save profile after API confirmation
            val displayName = listOf(existingUser.first_name, existingUser.last_name)
                .filter { !it.isBlank() }
                .joinToString(" ")
            // Read but not used
            existingUser.affiliate_id
            // A null used_affiliate_id falls back to FREE, the label new users get.
            val affiliateId = existingUser.used_affiliate_id ?: "FREE"
            // Blank name parts are dropped, so "Jo" with a blank last name gives "Jo". Unlike the
            // new-user path, ressidId is not persisted.
            AccountRepository.saveProfile(
                dao = manager.userDao,
                persistRessidId = false,
                ressidId = ressidId,
                ressidDomain = displayName,
                affiliateLabel = affiliateId,
                phone = existingUser.phone,
            )

            // Load the stored profile
            val profile = manager.paymentCache.currentProfile()
            // With no stored profile, the FCM refresh and the login listener are skipped, but
            // login still completes.
            if (profile != null) {
                // Update device registration
                profile.ressidId?.let { id ->
                    try {
                        // A failed refresh is logged and swallowed, so it never aborts the sync.
                        manager.deviceRegistration.refreshFcmToken(id.toString())
                        manager.logger.d("UserSyncManager", "FCM device synced")
                    } catch (e: Throwable) {
                        manager.logger.e("UserSyncManager", "FCM device sync failed", e)
                    }
                }
                // Notify listeners of successful login
                manager.loginListener.onLogin(profile)
            }

            // Finish login, then optionally pass the ressidId on
            ProcessingUseCase.completeLogin(manager, existingUser)
            // This runs after completeLogin. It is skipped when the profile or its ressidId is
            // null.
            if (syncFcmToken) {
                profile?.ressidId?.let { id ->
                    manager.onSyncToken(id)
                }
            }

            trace.putAttribute("result", "existing_user")
            trace.stop()
            manager.analytics.track(ResidEvent.LoginSucceeded(isNewUser = false))
            return SyncResult.ExistingUser(existingUser)
        } catch (e: Exception) {
            if (e is CancellationException) {
                trace.stop()
                throw e
            }
            trace.putAttribute("result", "exception")
            trace.stop()
            manager.logger.e("UserSyncManager", "Sync failed", e)
            manager.analytics.track(ResidEvent.LoginFailed(e.message ?: "unknown"))
            return SyncResult.Error(e.message ?: "Unknown error")
        }
    }
}
