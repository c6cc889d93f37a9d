package com.melmenix.resid.android

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.billing.db.CommonUtils
import app.startup2.DragHelper2
import app.startup2.ListLength
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import launcher.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import prefs.SeedPreferences

@RunWith(AppRunner::class)
class StartupRunTest {
    @Test
    fun startSeedsTheDatabaseSchedulesWorkAndOpensTheGates() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val workManager = WorkManager.getInstance(app)
        // The start-up run (launched by onCreate) schedules the validation worker last, then opens the gates.
        val end = System.currentTimeMillis() + 30_000
        while (workManager.getWorkInfosForUniqueWork("subscription_validation").get().isEmpty()) {
            check(System.currentTimeMillis() < end) { "the start-up run did not finish" }
            Thread.sleep(50)
        }
        runBlocking { withTimeout(5_000) { DragHelper2.deferred.await(); ListLength.deferred.await() } }

        assertEquals(40, SeedPreferences(app).prefs.getInt("last_seed_version", 0))
        CommonUtils.db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM subscriptions").use {
            it.moveToFirst()
            assertEquals(8, it.getInt(0))
        }
        // The seed data's fingerprint, where the next start reads it
        val settings = app.container.settingsStore()
        assertTrue(settings.prefs.getString(settings.fingerprintKey, null)!!.matches(Regex("[0-9a-f]{64}")))
        for (name in listOf("app_config_sync_periodic", "adtrace_daily_metrics", "raltavo_backup", "payment_sync_periodic", "subscription_sync_periodic")) {
            assertTrue(name, workManager.getWorkInfosForUniqueWork(name).get().isNotEmpty())
        }
    }
}
