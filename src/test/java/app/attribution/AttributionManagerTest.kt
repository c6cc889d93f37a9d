package app.attribution

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import analytics.UtmTracker
import app.storage.TouchRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melmenix.resid.android.core.analytics.AnalyticsManager
import com.melmenix.resid.android.core.analytics.RecordingFirebaseAnalytics
import com.melmenix.resid.android.core.firebase.FirebaseAppMonitor
import com.melmenix.resid.android.core.logging.DefaultAppLogger
import com.melmenix.resid.android.core.logging.FirebaseLogWriter
import com.melmenix.resid.android.core.logging.LogcatLogger
import com.melmenix.resid.android.data.local.database.AppDatabaseNew
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class AttributionManagerTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(application, AppDatabaseNew::class.java).allowMainThreadQueries().build()

    // The recorded Firebase events are shared by the tests of one sandbox.
    @Before @After
    fun clear() = RecordingFirebaseAnalytics.events.clear()

    private fun touches() = db.query("SELECT touchType, sourceType, source, campaign FROM attribution_touchpoints ORDER BY touchType", null).use {
        generateSequence { if (it.moveToNext()) (0..3).map(it::getString) else null }.toList()
    }

    @Test
    fun utmLinkStoresFirstAndLastTouchAndLaterLinksOnlyTheLast() = runBlocking {
        FirebaseApp.initializeApp(application)
        val monitor = FirebaseAppMonitor(FirebaseAnalytics.getInstance(application), FirebaseCrashlytics.getInstance())
        val analytics = AnalyticsManager(monitor)
        val manager = AttributionManager(TouchRepository(db.attributionTouchpointDao()), UtmTracker(analytics),
            DefaultAppLogger(LogcatLogger(), FirebaseLogWriter(monitor)))

        manager.resolveIntent(Intent(Intent.ACTION_VIEW, Uri.parse("ressid://open?utm_source=sms&utm_campaign=spring%20sale")))
        manager.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("ressid://open/plans?utm_source=telegram")))
        manager.resolveIntent(Intent(Intent.ACTION_MAIN))

        assertEquals(
            listOf(listOf("FIRST_TOUCH", "UTM", "sms", "spring sale"), listOf("LAST_TOUCH", "UTM", "telegram", null)),
            touches(),
        )
        assertEquals(
            listOf("attribution_first_open", "utm_received", "deep_link_opened", "campaign_opened",
                "deep_link_opened", "campaign_opened", "utm_received"),
            RecordingFirebaseAnalytics.events.map { it.first },
        )
        assertEquals("telegram", RecordingFirebaseAnalytics.events[6].second!!.getString("source"))
    }
}
