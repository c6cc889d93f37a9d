package com.melmenix.resid.android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.raltavo.BackupOutcome
import com.melmenix.resid.android.MyApplication

class RaltaVoWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val container = (applicationContext as MyApplication).container

        val backupManager = container.raltaVoManager.value

        // Only a failed upload asks for another run. Every other outcome, including no change, ends
        // the work as success.
        val outcome = backupManager.backupIfChanged()

        return when (outcome) {
            BackupOutcome.FAILED -> Result.retry()
            else -> Result.success()
        }
    }
}
