/*
 * Syncs pending payments from WorkManager, timing the call with a Firebase Performance trace and
 * reporting start, finish or failure to the app logger and analytics. A false result and a thrown
 * exception both return retry, so only a successful sync ends the work, and there is no attempt
 * cap here.
 */
package com.melmenix.resid.android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.perf.FirebasePerformance
import com.melmenix.resid.android.MyApplication
import com.melmenix.resid.android.core.analytics.ResidEvent

class PaymentSyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    private val container by lazy { (applicationContext as MyApplication).container }
    private val logger by lazy { container.appLogger }
    private val analyticsManager by lazy { container.analyticsManager }

    override suspend fun doWork(): Result {
        // runAttemptCount counts from 0, so the first run logs attempt=1.
        logger.i(TAG, "Payment sync started, attempt=${runAttemptCount + 1}")
        analyticsManager.track(ResidEvent.WorkerStarted(WORKER_NAME))

        val trace = FirebasePerformance.getInstance().newTrace(WORKER_NAME)
        trace.start()

        return try {
            val syncRepository = container.paymentSyncRepository.value
            val success = syncRepository.syncPendingPayments()
            // The trace is stopped on both branches before logging, so its duration covers the
            // repository lookup and the sync but not the reporting.
            trace.putAttribute("success", success.toString())
            trace.stop()

            if (success) {
                logger.i(TAG, "Payment sync completed successfully")
                analyticsManager.track(ResidEvent.WorkerFinished(WORKER_NAME, true))
                Result.success()
            } else {
                logger.w(TAG, "Payment sync incomplete, scheduling retry")
                analyticsManager.track(ResidEvent.WorkerFinished(WORKER_NAME, false))
                Result.retry()
            }
        } catch (e: Exception) {
            // Cancellation is rethrown before the trace is touched, so stopping the worker stops
            // it instead of being reported as a failure and retried.
            if (e is kotlin.coroutines.cancellation.CancellationException) throw e
            trace.putAttribute("success", "false")
            trace.stop()
            logger.e(TAG, "Payment sync failed with exception", e)
            analyticsManager.track(ResidEvent.WorkerFailed(WORKER_NAME, e.message ?: "unknown"))
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "PaymentSyncWorker"
        private const val WORKER_NAME = "payment_sync"
    }
}
