/*
 * Runs as a WorkManager coroutine job that asks the subscription manager to refresh its
 * subscription flow. Each attempt is wrapped in logging, analytics events and a Firebase
 * Performance trace. Dependencies come lazily from the application's container, so the application
 * context must be MyApplication. A failed refresh returns Result.retry, and cancellation is
 * rethrown.
 */
package com.melmenix.resid.android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.plan.status.SubscriptionManager
import com.google.firebase.perf.FirebasePerformance
import com.melmenix.resid.android.MyApplication
import com.melmenix.resid.android.core.analytics.AnalyticsManager
import com.melmenix.resid.android.core.analytics.ResidEvent
import com.melmenix.resid.android.core.logging.AppLogger
import kotlin.coroutines.cancellation.CancellationException

class SubscriptionValidationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Resolved on first use inside doWork, not at construction; the cast throws ClassCastException
     * if the application is not MyApplication.
     */
    private val container by lazy {
        (applicationContext as MyApplication).container
    }

    private val subscriptionManager: SubscriptionManager by lazy {
        container.subscriptionManagerLazy.value
    }

    private val logger: AppLogger by lazy {
        container.appLogger
    }

    private val analyticsManager: AnalyticsManager by lazy {
        container.analyticsManager
    }

    override suspend fun doWork(): Result {
        // runAttemptCount starts at zero, so the first run logs attempt=1 and the run after one
        // retry logs attempt=2.
        logger.i(TAG, "Subscription validation started, attempt=${runAttemptCount + 1}")
        analyticsManager.track(
            ResidEvent.WorkerStarted(WORKER_NAME)
        )
        val trace = FirebasePerformance.getInstance()
            .newTrace(WORKER_NAME)

        trace.start()

        // The trace is stopped on every path, so each attempt records exactly one trace; finished
        // attempts are tagged with their outcome.
        return try {

            subscriptionManager.refreshSubscriptionFlow()

            trace.putAttribute("success", "true")
            trace.stop()

            logger.i(TAG, "Subscription validation completed")
            analyticsManager.track(
                ResidEvent.WorkerFinished(
                    workerName = WORKER_NAME,
                    success = true
                )
            )
            Result.success()

        } catch (e: CancellationException) {
            // This catch must come before the Exception branch, because CancellationException is
            // an Exception and would otherwise be logged as a failure and retried.
            trace.stop()
            throw e
        } catch (e: Exception) {

            trace.putAttribute("success", "false")
            trace.stop()
            logger.e(TAG, "Subscription validation failed", e)
            analyticsManager.track(
                ResidEvent.WorkerFailed(
                    workerName = WORKER_NAME,
                    reason = e.message ?: "unknown"
                )
            )
            // WorkManager reruns the worker under its backoff policy, and no attempt limit is
            // applied here.
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "SubscriptionValidationWorker"
        private const val WORKER_NAME = "subscription_validation"
    }
}
