package app.startup

import app.ui.SwitchLambda
import app.startup2.AppStartupManager
import com.melmenix.resid.android.MyApplication

/**
 * Builds the startup manager from the application container and runs it.
 */
class AppInitSuspend(
    private val application: MyApplication,
    private val key: String,
) {
    suspend fun run() {
        val appLogger = application.container.appLogger
        val preferenceStore = application.container.settingsStore()
        // Null when no fingerprint has been stored yet, and it is passed on unchanged.
        val storedFingerprint = preferenceStore.prefs.getString(preferenceStore.fingerprintKey, null)
        // A new manager is built on every run, with the config sync as its configSyncCall.
        AppStartupManager(
            context = application,
            logger = appLogger,
            currentBundledConfigFingerprint = key,
            storedFingerprint = storedFingerprint,
            seedingListener = SwitchLambda(application, 1),
            configSyncCall = ApplicationStartupSuspend(application),
        ).runStartup()
    }
}
