package com.melmenix.resid.android.core.firebase

import com.melmenix.resid.android.core.logging.LogPriority

/**
 * Crash reporting and breadcrumb surface.
 */
interface CrashMonitor {

    /**
     * Record a non-fatal exception.
     */
    fun recordNonFatal(throwable: Throwable)

    /**
     * Log a structured breadcrumb that appears in crash reports.
     *
     * @param priority Log level — VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT.
     * @param tag   Logger tag.
     * @param message Human-readable message.
     */
    fun log(priority: LogPriority, tag: String, message: String)

    /**
     * Leave a simple text breadcrumb.
     */
    fun leaveBreadcrumb(message: String)

    /**
     * Set a custom key-value pair in the crash report context.
     */
    fun setCustomKey(key: String, value: String)

    /**
     * Clear all user identifiers from crash reports.
     */
    fun clearUser()
}
