package app.startup

import android.content.Intent
import app.di.ServiceLocator

/**
 * Hands the given intent to the intent handler for processing.
 */
class SendIntentSuspend(
    private val viewModel: ServiceLocator,
    private val intent: Intent,
) {
    suspend fun run() {
        // Processes the intent captured at construction, not the activity's current intent.
        viewModel.intentHandler.value.handleDeepLink(intent)
    }
}
