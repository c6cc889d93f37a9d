package app.startup

import app.di.ServiceLocator
import com.melmenix.resid.android.MainActivity

/**
 * Hands the activity's current intent to the intent handler.
 */
class LaunchIntentSuspend(
    private val viewModel: ServiceLocator,
    private val activity: MainActivity,
) {
    suspend fun run() {
        // Reads activity.intent when run is called, not when this object is constructed.
        viewModel.intentHandler.value.resolveIntent(activity.intent)
    }
}
