/*
 * Implements AppMonitor by sending analytics calls to FirebaseAnalytics and crash-report calls to
 * FirebaseCrashlytics, while user IDs and user properties go to both. Event parameters are turned
 * into a Bundle by their runtime type, and event names are rewritten into Firebase's allowed form
 * before logging.
 */
package com.melmenix.resid.android.core.firebase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melmenix.resid.android.core.logging.LogPriority

/**
 * Firebase-backed [AppMonitor] implementation that delegates to [FirebaseAnalytics]
 * and [FirebaseCrashlytics] with no debug-mode suppression.
 */
class FirebaseAppMonitor(
    private val analytics: FirebaseAnalytics,
    private val crashlytics: FirebaseCrashlytics,
) : AppMonitor {

    override fun logEvent(name: String, params: Map<String, Any?>) {
        val bundle = Bundle().apply {
            // Any value type not listed, such as Float or null, falls through to toString, so null
            // arrives as the string "null".
            params.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Double -> putDouble(key, value)
                    is Boolean -> putBoolean(key, value)
                    else -> putString(key, value.toString())
                }
            }
        }
        analytics.logEvent(sanitizeEventName(name), bundle)
    }

    override fun setScreen(screenName: String) {
        // Screen views use Firebase's predefined event and parameter names, so they skip
        // sanitizeEventName.
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName) },
        )
    }

    override fun setUserId(id: String) {
        analytics.setUserId(id)
        crashlytics.setUserId(id)
    }

    override fun setUserProperty(key: String, value: String) {
        analytics.setUserProperty(key, value)
        // The property is also copied into Crashlytics as a custom key.
        crashlytics.setCustomKey(key, value)
    }

    override fun recordNonFatal(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    override fun log(priority: LogPriority, tag: String, message: String) {
        crashlytics.log("[$priority][$tag] $message")
    }

    override fun leaveBreadcrumb(message: String) {
        crashlytics.log("Breadcrumb: $message")
    }

    override fun setCustomKey(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }

    override fun clearUser() {
        // Analytics clears with null, while Crashlytics gets an empty string.
        analytics.setUserId(null)
        crashlytics.setUserId("")
    }

    /**
     * Firebase Analytics event names must start with a letter, contain only
     * alphanumeric characters and underscores, and be ≤ 40 characters.
     *
     * This sanitizer enforces those constraints so callers don't need to
     * be aware of Firebase's rules.
     */
    private fun sanitizeEventName(name: String): String {
        // For example, "1st-open" becomes "1st_open", then "e_1st_open"; an empty name becomes
        // "e_".
        val sanitized = name.replace(Regex("[^A-Za-z0-9_]"), "_")
        val startsWithLetter = sanitized.firstOrNull()?.isLetter() ?: false
        val withPrefix = if (startsWithLetter) sanitized else "e_$sanitized"
        // Truncation happens after prefixing, so the "e_" counts toward the 40 characters.
        return withPrefix.take(40)
    }
}
