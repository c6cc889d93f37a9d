// Stand-in for the AdTrace Android SDK's io.adtrace.sdk.AdTraceConfig (see AdTrace.kt): the app token, the
// environment and the deferred deep-link listener that the app hands to AdTrace.onCreate.
package io.adtrace.sdk

import android.content.Context

class AdTraceConfig(val context: Context, val appToken: String, val environment: String) {
    var onDeeplinkResponseListener: OnDeeplinkResponseListener? = null
        private set

    fun setOnDeeplinkResponseListener(listener: OnDeeplinkResponseListener) {
        onDeeplinkResponseListener = listener
    }

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}
