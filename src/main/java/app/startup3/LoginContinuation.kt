/*
 * Runs the login step of LoginViewModel: it shows loading, forces a user sync and maps the result
 * onto uiState. A sync error or a missing user ends loading with a startup error. An existing user
 * clears requireLogin, and may first send one analytics event, only if the stored profile has a
 * non-blank ressidId. loginInProgress is set before sending, so later calls skip the event.
 */
package app.startup3

import app.sync.ExistingUserResult
import app.sync.SyncError
import app.sync.UserNotFoundResult
import kotlinx.coroutines.CoroutineScope

internal suspend fun LoginViewModel.loginContinuation(scope: CoroutineScope) {
    // Show loading
    uiState.value = uiState.value.copy(showFeatureIntro = false, isLoading = true)

    val result = userRepository.run(force = true)

    when (result) {
        is ExistingUserResult -> {
            if (!loginInProgress) {
                val paymentCache = container.paymentCache
                val profile = paymentCache.dao.getProfile()
                // takeIf turns a blank id into null, so a profile with an empty ressidId sends no
                // event.
                val ressidId = profile?.ressidId?.takeIf { it.isNotBlank() }
                if (ressidId != null) {
                    loginInProgress = true
                    try {
                        val adTraceSink = container.getHomeRepository()
                        if (ressidId.isNotBlank() && adTraceSink.started && adTraceSink.refreshEnabled()) {
                            val config = adTraceSink.controls.current()
                            // The event goes out only when the current controls are both enabled
                            // and consented.
                            if (config.enabled && config.consented) {
                                adTraceSink.trackEvent("login_succeeded", mapOf("is_new_user" to false))
                            }
                        }
                    } catch (e: Throwable) {
                        // Analytics failures do not affect the login
                    }
                }
            }
        }
        is SyncError -> {
            uiState.value = uiState.value.copy(
                isLoading = false,
                startupError = result.message,
            )
            // Returning here skips the final update, so requireLogin keeps its earlier value.
            return
        }
        is UserNotFoundResult -> {
            uiState.value = uiState.value.copy(
                isLoading = false,
                startupError = "User not found",
            )
            return
        }
    }

    // Success - user exists: the login is done
    uiState.value = uiState.value.copy(isLoading = false, requireLogin = false)
}
