package com.melmenix.resid.android.core.analytics

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.domain.AdTraceAnalyticsSink
import app.domain.AnalyticsEvent
import app.domain.RemoteConfigSource
import app.domain.SubscriptionCatalog
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melmenix.resid.android.core.firebase.FirebaseAppMonitor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog

/** Records what reaches Firebase Analytics' logEvent. */
@Implements(FirebaseAnalytics::class)
class RecordingFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    companion object {
        val events = mutableListOf<Pair<String, Bundle?>>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class AnalyticsManagerTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()

    private fun adTraceLines() = ShadowLog.getLogsForTag("AdTrace").map { it.msg }.filter { it.startsWith("Event tracked") }

    @Test
    fun eventReachesFirebaseAndAdTraceWithItsParameters() {
        FirebaseApp.initializeApp(application)
        val adTrace = AdTraceAnalyticsSink(SubscriptionCatalog(), RemoteConfigSource())
        adTrace.start(application)
        val monitor = FirebaseAppMonitor(FirebaseAnalytics.getInstance(application), FirebaseCrashlytics.getInstance())
        val analytics = AnalyticsManager(monitor, listOf(adTrace))

        analytics.track(ResidEvent.SubscriptionActivated(planId = "gold_30"))
        analytics.trackEvent("Permission", "Notification permission granted")
        adTrace.track(AnalyticsEvent.AddButton)

        val (name, bundle) = RecordingFirebaseAnalytics.events[0]
        assertEquals("subscription_activated", name)
        assertEquals("gold_30", bundle!!.getString("plan_id"))
        assertEquals("Permission", RecordingFirebaseAnalytics.events[1].first)
        assertEquals("Notification permission granted", RecordingFirebaseAnalytics.events[1].second!!.getString("action"))
        assertEquals(
            listOf("Event tracked: 5dhhw7 {plan_id=gold_30}", "Event tracked: ADTRACE_TOKEN_AddButton {}"),
            adTraceLines(),
        )
    }
}
