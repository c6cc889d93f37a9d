// Stand-in for the AdTrace Android SDK's io.adtrace.sdk.AdTrace (the SDK is not on the package registry; an ad
// attribution service is not rebuilt). It keeps the SDK's configuration and on/off state and writes each event,
// session change and deep link it is handed to the log (tag "AdTrace") instead of sending it to the AdTrace servers.
package io.adtrace.sdk

import android.content.Context
import android.net.Uri
import android.util.Log

object AdTrace {
    private const val TAG = "AdTrace"
    private var config: AdTraceConfig? = null
    private var enabled = true

    @JvmStatic
    fun onCreate(config: AdTraceConfig) {
        this.config = config
        Log.i(TAG, "Started for app token ${config.appToken} (${config.environment})")
    }

    @JvmStatic
    fun trackEvent(event: AdTraceEvent) {
        if (!active("event ${event.eventToken}")) return
        Log.i(TAG, "Event tracked: ${event.eventToken} ${event.parameters}")
    }

    @JvmStatic
    fun appWillOpenUrl(url: Uri, context: Context) {
        if (!active("deep link $url")) return
        Log.i(TAG, "Deep link opened: $url")
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        Log.i(TAG, if (enabled) "Enabled" else "Disabled")
    }

    @JvmStatic
    fun onResume() {
        if (active("session resume")) Log.d(TAG, "Session resumed")
    }

    @JvmStatic
    fun onPause() {
        if (active("session pause")) Log.d(TAG, "Session paused")
    }

    /** The device id the AdTrace servers hand out after the first session; without them there is none. */
    @JvmStatic
    fun getAdid(): String? = null

    private fun active(what: String): Boolean {
        val ready = config != null && enabled
        if (!ready) Log.w(TAG, "Dropped $what: " + if (config == null) "not started" else "disabled")
        return ready
    }
}
