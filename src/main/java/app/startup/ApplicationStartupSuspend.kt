package app.startup

import app.config.sync.SyncTrigger
import com.melmenix.resid.android.MyApplication

/**
 * Syncs the app config with the startup trigger.
 */
class ApplicationStartupSuspend(
    private val application: MyApplication,
) {
    suspend fun run() {
        // The trigger is always STARTUP, whichever caller runs this.
        application.container.appConfigSync.value.sync(SyncTrigger.STARTUP)
    }
}
