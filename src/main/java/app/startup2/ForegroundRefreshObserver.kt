/*
 * Starts a configuration sync each time the observed lifecycle reaches the started state, launched
 * in the application scope and held back until AppStartupManager completes DragHelper2.deferred.
 */
package app.startup2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.config.sync.AppConfigSync
import app.config.sync.SyncTrigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ForegroundRefreshObserver(
    private val applicationScope: CoroutineScope,
    private val repository: AppConfigSync
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        applicationScope.launch {
            // Wait until startup has opened the config gate
            DragHelper2.deferred.await()
            repository.sync(SyncTrigger.FOREGROUND)
        }
    }
}
