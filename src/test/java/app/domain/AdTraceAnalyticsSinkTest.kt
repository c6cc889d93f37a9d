package app.domain

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdTraceAnalyticsSinkTest {
    @Test
    fun eventsSwitchedOffRemotelyStayOutAndDeepLinksLoseTheirQuery() {
        val sink = AdTraceAnalyticsSink(SubscriptionCatalog(), RemoteConfigSource(RemoteConfigSource.Controls(eventsEnabled = false)))
        sink.start(ApplicationProvider.getApplicationContext<Application>())

        sink.logEvent("rule_created", emptyMap())
        sink.track(AnalyticsEvent.AddButton)
        sink.handleDeeplink(Uri.parse("ressid://open/plans?utm_source=sms#top"))
        sink.handleDeeplink(Uri.parse("https://example.com/open"))

        assertEquals(
            listOf("Deep link opened: ressid://open/plans"),
            ShadowLog.getLogsForTag("AdTrace").map { it.msg }.filter { it.startsWith("Event") || it.startsWith("Deep link") },
        )
    }
}
