/*
 * Refreshes the user's subscription data in the background through ProcessingUseCase.syncUser with
 * no UI, timing the call with a Firebase Performance trace tagged by the result type. An existing
 * user and a user missing on the backend both end the work as success. A SyncError or any thrown
 * exception returns retry, with no attempt cap. Cancellation stops the trace and is rethrown.
 */
package com.melmenix.resid.android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sync.ExistingUserResult
import app.sync.ProcessingUseCase
import app.sync.SyncError
import app.sync.UserNotFoundResult
import com.google.firebase.perf.FirebasePerformance
import com.melmenix.resid.android.MyApplication
import com.melmenix.resid.android.core.analytics.ResidEvent
import kotlinx.coroutines.CancellationException

class SubscriptionSyncWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    /**
     * Resolved eagerly at construction, so userSyncManager's value is obtained when WorkManager
     * creates the worker, before doWork runs.
     */
    private val app = applicationContext as MyApplication
    private val container = app.container
    private val logger by lazy { container.appLogger }
    private val analyticsManager by lazy { container.analyticsManager }

    private val userSyncManager: ProcessingUseCase = container.userSyncManager.value

    override suspend fun doWork(): Result {
        logger.i(TAG, "Subscription sync started, attempt=${runAttemptCount + 1}")
        analyticsManager.track(ResidEvent.WorkerStarted(WORKER_NAME))

        val trace = FirebasePerformance.getInstance().newTrace(WORKER_NAME)
        trace.start()

        return try {
            val result = userSyncManager.syncUser(showUI = false)
            // Records the simple class name of the result, such as ExistingUserResult, as the
            // trace's result attribute. The exception path records the literal exception instead.
            trace.putAttribute("result", result::class.java.simpleName)
            trace.stop()
            when (result) {
                is ExistingUserResult -> {
                    logger.i(TAG, "Sync completed: user data refreshed")
                    analyticsManager.track(ResidEvent.WorkerFinished(WORKER_NAME, true))
                    Result.success()
                }

                is UserNotFoundResult -> {
                    // A user missing on the backend counts as a finished run, so WorkManager does
                    // not retry it.
                    logger.w(TAG, "Sync completed: user not found on backend")
                    analyticsManager.track(ResidEvent.WorkerFinished(WORKER_NAME, true))
                    Result.success()
                }

                is SyncError -> {
                    logger.w(TAG, "Sync failed: ${result.message}")
                    analyticsManager.track(ResidEvent.WorkerFailed(WORKER_NAME, result.message))
                    Result.retry()
                }
            }
        } catch (e: CancellationException) {
            trace.stop()
            throw e
        } catch (e: Exception) {
            trace.putAttribute("result", "exception")
            trace.stop()
            logger.e(TAG, "Worker crashed", e)
            analyticsManager.track(ResidEvent.WorkerFailed(WORKER_NAME, e.message ?: "unknown"))
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "SubscriptionSync"
        private const val WORKER_NAME = "subscription_sync"
    }
}
