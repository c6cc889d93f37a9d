/*
 * Suspending block meant for a coroutine launch; the coroutineScope argument is unused.
 */
package app.billing.ui

import android.content.Context
import app.di.ServiceLocator
import androidx.security.crypto.MasterKey
import app.prefs.PreferencesReader
import kotlinx.coroutines.CoroutineScope

// Runs the processing use case, then removes the pending plan id from the encrypted preferences.
class ClearPendingPlanLambda(
    private val analytics: ServiceLocator,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val useCase = analytics.processingUseCase.value
        // process suspends until it finishes, so the pending id is removed only afterwards; if it
        // throws, the id stays stored.
        useCase.process(isFreeTrial = false)

        // A new AES256_GCM master key is built on every call before the preferences are opened
        // with it.
        val prefs = PreferencesReader.open(context, MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()).edit()
        prefs.remove("pending_plan_id")
        prefs.apply()
    }
}
