package com.melmenix.resid.android.core.firebase

/**
 * Analytics-only surface. Defined as a separate interface so that callers
 * that only emit events can depend on [AnalyticsMonitor] rather than the
 * full [AppMonitor].
 */
interface AnalyticsMonitor {

    /**
     * Log a named analytics event with optional [params].
     *
     * Firebase Analytics restricts event names to 40 characters; callers
     * should use snake_case keys.
     */
    fun logEvent(name: String, params: Map<String, Any?> = emptyMap())

    /**
     * Log a `screen_view` event for the given screen.
     *
     * @param screenName Screen identifier.
     */
    fun setScreen(screenName: String)

    /**
     * Associate the current session with a user by [id].
     *
     * Pass an empty string (or call [CrashMonitor.clearUser]) to clear the user.
     */
    fun setUserId(id: String)

    /**
     * Set a persistent user property.
     *
     * @param key   Property name.
     * @param value Property value.
     */
    fun setUserProperty(key: String, value: String)
}
