package com.melmenix.resid.android.core.analytics

import com.melmenix.resid.android.core.firebase.AnalyticsMonitor

/**
 * Facade for emitting [ResidEvent] instances to any number of configured sinks.
 *
 * The primary sink is the Firebase-backed [AnalyticsMonitor]; additional
 * [AnalyticsEventSink] implementations can be registered by callers who need
 * to duplicate events to different destinations.
 */
class AnalyticsManager(
    private val monitor: AnalyticsMonitor,
    private val eventSinks: List<AnalyticsEventSink> = emptyList(),
) {

    /**
     * Track a typed analytics event.
     *
     * Delegates to [AnalyticsMonitor.logEvent] with the event's [ResidEvent.name]
     * and its [ResidEvent.params]. All registered [eventSinks]
     * also receive the event; a failing sink is ignored.
     */
    fun track(event: ResidEvent) = trackEvent(event.name, event.params)

    /**
     * Track a free-form event: [name] with [action] as its one parameter.
     */
    fun trackEvent(name: String, action: String) = trackEvent(name, mapOf("action" to action))

    private fun trackEvent(name: String, params: Map<String, Any?>) {
        // The monitor is called first and outside runCatching, so if it throws, no sink receives
        // the event.
        monitor.logEvent(name = name, params = params)
        // Each sink is isolated, so a throwing sink does not stop later sinks or reach the caller.
        eventSinks.forEach { sink ->
            runCatching { sink.logEvent(name, params) }
        }
    }

    /**
     * Track a screen view event.
     *
     * Calls [AnalyticsMonitor.setScreen] and emits a [ResidEvent.ScreenViewed].
     */
    fun screen(screenName: String) {
        monitor.setScreen(screenName)
        // Firebase receives the screen twice: once from setScreen and once as a tracked
        // ScreenViewed event.
        track(ResidEvent.ScreenViewed(screenName = screenName))
    }

    /**
     * Set user ID for analytics session correlation.
     */
    fun setUser(userId: String) {
        monitor.setUserId(userId)
    }

    /**
     * Clear user ID by setting it to an empty string.
     */
    fun clearUser() {
        monitor.setUserId("")
    }

    /**
     * Set a persistent user property.
     */
    fun setUserProperty(key: String, value: String) {
        monitor.setUserProperty(key, value)
    }
}
