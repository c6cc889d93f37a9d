package app.di

import app.sync.ExistingUserResult
import app.sync.ProcessingUseCase

/** Takes the user's subscription over from the backend; true when the user sync got the user. */
class CheckSubscriptionCoroutine(private val userSync: ProcessingUseCase) {
    suspend operator fun invoke(): Boolean = userSync.syncUser(showUI = false) is ExistingUserResult
}
