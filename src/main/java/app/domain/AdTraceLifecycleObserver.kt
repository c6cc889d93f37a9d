/*
 * Forwards activity resume and pause to AdTrace only while the remote enabled flag is on. On each
 * resume it also pushes that flag to the SDK if it changed.
 */
package app.domain

import android.app.Activity
import android.app.Application
import android.os.Bundle

import io.adtrace.sdk.AdTrace

class AdTraceLifecycleObserver(
    val controls: RemoteConfigSource,
    var wasEnabled: Boolean,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        val enabled = controls.current().enabled
        // wasEnabled holds the last value sent, so setEnabled runs only on a change, for example
        // true then false.
        if (wasEnabled != enabled) {
            AdTrace.setEnabled(enabled)
            wasEnabled = enabled
        }
        if (enabled) AdTrace.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        if (controls.current().enabled) AdTrace.onPause()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
