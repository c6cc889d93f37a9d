package app.startup

import app.ui.AccountDropdownContent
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
        val preferenceStore = application.container.preferenceStore
        // accountId is null when no account id has been stored, and it is passed on unchanged.
        val accountId = preferenceStore.prefs.getString(preferenceStore.accountIdKey, null)
        // A new manager is built on every run, with the config sync as its startupSync.
        AppStartupManager(
            application = application,
            appLogger = appLogger,
            key = key,
            accountId = accountId,
            syncColorsFont = AccountDropdownContent(application, 1),
            startupSync = ApplicationStartupSuspend(application),
        ).runStartup()
    }
}
