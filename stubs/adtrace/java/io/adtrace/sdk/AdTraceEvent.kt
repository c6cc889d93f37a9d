// Stand-in for the AdTrace Android SDK's io.adtrace.sdk.AdTraceEvent (see AdTrace.kt): an event token with its
// parameters.
package io.adtrace.sdk

class AdTraceEvent(val eventToken: String) {
    val parameters = linkedMapOf<String, String>()

    fun addEventParameter(key: String, value: String) {
        parameters[key] = value
    }
}
