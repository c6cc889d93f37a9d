/*
 * Runs a config sync from WorkManager after StartupGate.awaitReady returns, then maps the sync
 * result to a WorkManager outcome.
 */
package com.melmenix.resid.android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.config.sync.SyncTrigger
import app.startup2.StartupGate
import com.melmenix.resid.android.MyApplication

class AppConfigSyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    private val container by lazy { (applicationContext as MyApplication).container }

    override suspend fun doWork(): Result {
        StartupGate.awaitReady()

        val syncManager = container.appConfigSync.value
        val result = syncManager.sync(SyncTrigger.WORKMANAGER)

        return when {
            result.success -> Result.success()
            // runAttemptCount is 0 on the first run, so with MAX_RETRIES 3 a retryable failure
            // retries on runs 0 to 2 and fails on the fourth.
            result.retryable && runAttemptCount < MAX_RETRIES -> Result.retry()
            else -> Result.failure()
        }
    }

    private companion object {
        const val MAX_RETRIES = 3
    }

}
