package app.config.sync

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.domain.AdTraceAnalyticsSink
import app.domain.RemoteConfigSource
import app.domain.SubscriptionCatalog
import app.model.ForwardedLog
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melmenix.resid.android.core.analytics.AnalyticsManager
import com.melmenix.resid.android.core.analytics.RecordingFirebaseAnalytics
import com.melmenix.resid.android.core.firebase.FirebaseAppMonitor
import com.melmenix.resid.android.data.local.database.AppDatabaseNew
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class DailyMetricStoreTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(application, AppDatabaseNew::class.java).build()

    // The recorded Firebase events are shared by the tests of one sandbox.
    @Before @After
    fun clear() = RecordingFirebaseAnalytics.events.clear()

    private fun log(rcvTime: Long) = ForwardedLog(smsTarget = "09120000000", targetName = "علی", smsContent = "واریز", rcvTime = rcvTime,
        ruleId = null, organizationId = 2, status = "DEPOSIT", amount = "1000", filterID = "3")

    @Test
    fun eachFinishedDayIsSentOnceToFirebaseAndAdTrace() = runBlocking {
        FirebaseApp.initializeApp(application)
        val adTrace = AdTraceAnalyticsSink(SubscriptionCatalog(), RemoteConfigSource()).apply { start(application) }
        val monitor = FirebaseAppMonitor(FirebaseAnalytics.getInstance(application), FirebaseCrashlytics.getInstance())
        val store = DailyMetricStore(application, db.logDao(), AnalyticsManager(monitor, listOf(adTrace)))
        // 2024-03-10 in Tehran (UTC+3:30) runs from 2024-03-09T20:30Z to 2024-03-10T20:30Z.
        listOf(1710016199000L, 1710016200000L, 1710102599000L, 1710102600000L).forEach { db.logDao().insert(log(it)) }

        store.touchMetric("2024-03-10", "Asia/Tehran")
        store.touchMetric("2024-03-10", "Asia/Tehran")
        assertEquals(1, store.flushToBackend("Asia/Tehran"))
        store.touchMetric("2024-03-09", "Asia/Tehran")
        assertEquals(0, store.flushToBackend("Asia/Tehran"))

        val (name, params) = RecordingFirebaseAnalytics.events.single()
        assertEquals(listOf("daily_usage_summary", 2, "2024-03-10"), listOf(name, params!!.getInt("messages_forwarded"), params.getString("metric_date")))
        assertEquals(
            listOf("Event tracked: 2s7k79 {messages_forwarded=2, metric_date=2024-03-10, timezone_basis=Asia/Tehran}"),
            ShadowLog.getLogsForTag("AdTrace").map { it.msg }.filter { it.startsWith("Event tracked") },
        )
    }
}
