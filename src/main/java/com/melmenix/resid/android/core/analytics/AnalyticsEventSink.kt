package com.melmenix.resid.android.core.analytics

/**
 * Downstream consumer of every strongly-typed [ResidEvent].
 *
 * The [AnalyticsManager] forwards each event to every registered sink
 * in addition to the [com.melmenix.resid.android.core.firebase.AnalyticsMonitor].
 *
 * This interface takes the raw `(name, params)` shape that
 * Firebase Analytics already accepts — no wrapper event types.
 */
fun interface AnalyticsEventSink {
    /**
     * Sinks receive the raw event name, not the sanitized one that Firebase receives.
     */
    fun logEvent(name: String, params: Map<String, Any?>)
}
