package com.melmenix.resid.android.core.session

import app.model.Profile
import com.melmenix.resid.android.core.analytics.AnalyticsManager
import com.melmenix.resid.android.core.analytics.ResidEvent
import com.melmenix.resid.android.core.firebase.CrashMonitor

/**
 * Centralised session lifecycle. Call [onLogin] / [onLogout] from wherever auth
 * state changes so Crashlytics and Analytics always have the correct user context.
 */
class SessionManager(
    private val crashMonitor: CrashMonitor,
    private val analyticsManager: AnalyticsManager,
) {
    fun onLogin(profile: Profile) {
        // A profile without an id still proceeds, using an empty string as the user id.
        val userId = profile.ressidId ?: ""
        crashMonitor.setCustomKey("ressid_id", userId)
        // Version and build are literals, not read from build config, so they change only when
        // edited here.
        crashMonitor.setCustomKey("app_version", "1.1.5")
        crashMonitor.setCustomKey("app_build", "40")

        analyticsManager.setUser(userId)
        analyticsManager.setUserProperty("app_version", "1.1.5")
    }

    fun onLogout() {
        // LoggedOut is tracked only after both user contexts are cleared.
        crashMonitor.clearUser()
        analyticsManager.clearUser()
        analyticsManager.track(ResidEvent.LoggedOut)
    }
}
