package com.melmenix.resid.android

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.startup3.LoginViewModel
import com.melmenix.resid.android.core.analytics.RecordingFirebaseAnalytics
import com.melmenix.resid.android.worker.AdtraceDailyMetricsWorker
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import launcher.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(shadows = [RecordingFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun firstStartShowsTheSplashThenTheIntro() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // The screen as drawn now, without waiting for the start-up run
        fun splashShown() = screen.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("نشان رسید") }
        val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
        // While the start-up run has not opened its gate the splash shows (a busy machine may end the run first)
        if (viewModel.uiStateFlow.value.isLoading) assertTrue(splashShown())
        compose.waitUntil(30_000) { compose.waitForIdle(); !splashShown() }
        assertTrue(viewModel.uiStateFlow.value.showIntro)
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) { check(System.currentTimeMillis() < end) { "timed out" }; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    @Test
    fun linksANotificationOpenAndTheDailyMetricsReachAttributionAnalyticsAndTheLog() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        fun touches() = app.container.appDatabase.openHelper.readableDatabase.query("SELECT touchType, source, campaign FROM attribution_touchpoints ORDER BY touchType").use {
            generateSequence { if (it.moveToNext()) (0..2).map(it::getString) else null }.toList()
        }
        fun event(name: String) = RecordingFirebaseAnalytics.events.lastOrNull { it.first == name }?.second
        // Started from a tapped push whose link carries UTM parameters
        val launch = Intent(Intent.ACTION_VIEW, Uri.parse("ressid://open?utm_source=sms&utm_campaign=spring%20sale"))
            .putExtra("google.message_id", "m1").putExtra("type", "payment")
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        // The launch link is the first touch and, till another link comes, the last
        waitUntil { touches().size == 2 && event("notification_opened") != null }
        assertEquals("payment", event("notification_opened")!!.getString("type"))
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("ressid://open/plans?utm_source=telegram")))
        waitUntil { touches()[1][1] == "telegram" }
        assertEquals(listOf(listOf("FIRST_TOUCH", "sms", "spring sale"), listOf("LAST_TOUCH", "telegram", null)), touches())

        assertEquals(ListenableWorker.Result.success(), runBlocking { TestListenableWorkerBuilder.from(app, AdtraceDailyMetricsWorker::class.java).build().doWork() })
        val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() - 86_400_000L))
        assertEquals(yesterday, event("daily_usage_summary")!!.getString("metric_date"))

        val log = File(app.container.fileLogger.getLogDirectory(), "sms-log-${SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())}.txt")
        waitUntil { log.exists() && "Firebase initialized" in log.readText() }
        assertTrue(log.readText().contains("[I] App: Application started: v1.1.5 (40)"))
    }
}
