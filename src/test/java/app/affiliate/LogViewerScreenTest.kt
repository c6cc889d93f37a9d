package app.affiliate

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.rememberCoroutineScope
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.compose.withComponentActivity
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.melmenix.resid.android.core.logging.FileLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogViewerScreenTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule val rules = withComponentActivity(compose)
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun listsTodaysLogAndZipsAllLogFiles() {
        val logger = FileLogger(context)
        val today = "sms-log-${SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())}.txt"
        File(logger.getLogDirectory(), today).writeText("2026-01-02 10:00:00.000 [I] App: Application started\n")
        File(logger.getLogDirectory(), "sms-log-2000-01-01.txt").writeText("older\n")
        compose.setContent { LogViewerScreen(logger, rememberCoroutineScope()) {} }

        compose.onNodeWithText("2026-01-02 10:00:00.000 [I] App: Application started").assertExists()
        compose.onNodeWithText("ZIP").performClick()
        val chooser = shadowOf(context as android.app.Application).nextStartedActivity
        val stream = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.melmenix.resid.android.fileprovider", stream.authority)
        val zip = context.cacheDir.listFiles { f -> f.name.startsWith("resid-logs-") }!!.single()
        assertEquals(setOf(today, "sms-log-2000-01-01.txt"), ZipFile(zip).use { z -> z.entries().toList().map { it.name }.toSet() })
    }
}
