package com.melmenix.resid.android.core.logging

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melmenix.resid.android.core.firebase.FirebaseAppMonitor
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileLoggerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val today = "sms-log-${SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())}.txt"

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun appLoggerWritesInfoAndAboveToTodaysFile() {
        FirebaseApp.initializeApp(context)
        val fileLogger = FileLogger(context)
        val logger: AppLogger = DefaultAppLogger(LogcatLogger(), FirebaseLogWriter(FirebaseAppMonitor(FirebaseAnalytics.getInstance(context), FirebaseCrashlytics.getInstance())), fileLogger)
        logger.d("App", "debug line")
        logger.i("App", "Application started")
        logger.e("FCM", "Failed to retrieve token", IllegalStateException("offline"))

        val file = File(fileLogger.getLogDirectory(), today)
        waitFor { file.exists() && file.readText().contains("offline") }
        val text = file.readText()
        assertTrue(text.contains("[I] App: Application started"))
        assertTrue(text.contains("[E] FCM: Failed to retrieve token\njava.lang.IllegalStateException: offline"))
        assertFalse(text.contains("debug line"))
        assertEquals(file, fileLogger.currentLogFile)
    }

    @Test
    fun fullFileTakesNoMoreLinesAndOldFilesArePruned() {
        val directory = context.getExternalFilesDir("logs")!!
        val old = File(directory, "sms-log-2000-01-01.txt").apply { writeText("old"); setLastModified(System.currentTimeMillis() - 15 * 86_400_000L) }
        val recent = File(directory, "sms-log-2000-01-02.txt").apply { writeText("recent"); setLastModified(System.currentTimeMillis() - 13 * 86_400_000L) }
        File(directory, today).writeText("0123456789")

        val fileLogger = FileLogger(context, maxFileSizeBytes = 10)
        fileLogger.log(LogPriority.WARN, "App", "over the cap")
        waitFor { !old.exists() }
        Thread.sleep(300)

        assertFalse(old.exists())
        assertTrue(recent.exists())
        assertEquals("0123456789", File(directory, today).readText())
        assertEquals(listOf(today, recent.name), fileLogger.allLogFiles.map { it.name })
    }
}
