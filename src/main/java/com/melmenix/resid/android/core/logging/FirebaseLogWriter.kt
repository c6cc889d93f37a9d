/*
 * Forwards app logging and user context to an AppMonitor: every log call is recorded as a log
 * line, error-level entries with a throwable also become non-fatal reports, and breadcrumb, user,
 * screen and custom-key calls pass straight through.
 */
package com.melmenix.resid.android.core.logging

import com.melmenix.resid.android.core.firebase.AppMonitor

class FirebaseLogWriter(
    private val appMonitor: AppMonitor,
) {

    // Only ERROR and ASSERT entries that carry a throwable are recorded as non-fatals.
    fun log(priority: LogPriority, tag: String, message: String, throwable: Throwable? = null) {
        appMonitor.log(priority, tag, message)

        if ((priority == LogPriority.ERROR || priority == LogPriority.ASSERT) && throwable != null) {
            appMonitor.recordNonFatal(throwable)
        }
    }

    fun breadcrumb(message: String) {
        appMonitor.leaveBreadcrumb(message)
    }

    fun setUser(userId: String) {
        appMonitor.setUserId(userId)
    }

    fun clearUser() {
        appMonitor.clearUser()
    }

    fun setScreen(screenName: String) {
        appMonitor.setScreen(screenName)
    }

    fun setCustomKey(key: String, value: Any) {
        // Any value is stored in its toString() form, so the number 3 becomes "3".
        appMonitor.setCustomKey(key, value.toString())
    }
}
