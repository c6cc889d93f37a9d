/*
 * Runs the app's startup sequence: seeds the Room database under a process-wide lock, enqueues
 * WorkManager jobs for payment and subscription sync, waits up to 15 seconds for a configuration
 * sync, then schedules daily subscription validation. The steps run in that order, and an
 * exception in one of them stops the rest. Whether seeding runs depends on a stored seed version
 * and on comparing the stored and bundled config fingerprints. Two deferred gates are completed at
 * the end whatever the outcome.
 */
package app.startup2

import android.content.Context
import androidx.core.content.edit
import androidx.room.withTransaction
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.startup.ApplicationStartupSuspend
import com.google.firebase.perf.FirebasePerformance
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.worker.PaymentSyncWorker
import com.melmenix.resid.android.worker.SubscriptionSyncWorker
import com.melmenix.resid.android.worker.SubscriptionValidationWorker
import database.DatabaseFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import prefs.SeedPreferences
import seed.ContextSeeder
import app.seed.DataSeeder
import app.seed.DatabaseSeeder
import app.billing.db.CommonUtils
import app.ui.SwitchLambda
import java.util.concurrent.TimeUnit

class AppStartupManager(
    private val context: Context,
    private val logger: AppLogger,
    private val currentBundledConfigFingerprint: String,
    private val storedFingerprint: String?,
    private val seedingListener: SwitchLambda,
    private val configSyncCall: ApplicationStartupSuspend
) {
    companion object {
        /**
         * Held in the companion, so every instance shares one lock and concurrent runStartup calls
         * seed one at a time.
         */
        private val seedLock = Mutex()
    }

    suspend fun runStartup() {
        val startTime = System.currentTimeMillis()

        logger.i("AppStartup", "STARTUP_BEGIN v1.1.5 (40)")

        try {
            seedDatabase()
            enqueueWorkers()
            awaitConfigSync()
            schedulePeriodicValidation()

            val duration = System.currentTimeMillis() - startTime
            logger.i("AppStartup", "STARTUP_COMPLETE duration=${duration}ms")
        } finally {
            DragHelper2.deferred.complete(Unit)
            logger.d("AppStartup", "AppConfigStartupGate opened")
            ListLength.deferred.complete(Unit)
            logger.d("AppStartup", "SeedingGate opened")
        }
    }

    private suspend fun awaitConfigSync() {
        // If configSyncCall does not finish within 15,000 ms the block is cancelled and the result
        // is null; an exception from run() is not caught here and propagates out of runStartup.
        val synced = withTimeoutOrNull(15_000) {
            configSyncCall.run()
            true
        }
        if (synced != true) {
            logger.w("AppStartup", "Configuration sync network failed: startup timeout")
        }
    }

    private fun schedulePeriodicValidation() {
        logger.d("AppStartup", "Scheduling periodic subscription validation worker")
        val validationWork = PeriodicWorkRequest.Builder(
            SubscriptionValidationWorker::class.java,
            1, TimeUnit.DAYS
        ).build()

        // UPDATE keeps an already enqueued validation job and applies this request's spec to it
        // instead of cancelling and re-creating it.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "subscription_validation",
            ExistingPeriodicWorkPolicy.UPDATE,
            validationWork
        )
    }

    private fun enqueueWorkers() {
        logger.d("AppStartup", "Initializing schedulers")
        // Distinct one-time payment_sync chain; periodic uses separate unique name.
        val paymentSyncOnce = OneTimeWorkRequestBuilder<PaymentSyncWorker>()
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()
        // KEEP leaves an existing unfinished payment_sync untouched, so repeated launches do not
        // stack one-time syncs; the exponential backoff gives retry delays of roughly 30 s, 60 s,
        // 120 s.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "payment_sync",
            ExistingWorkPolicy.KEEP,
            paymentSyncOnce
        )
        val paymentSyncPeriodic = PeriodicWorkRequestBuilder<PaymentSyncWorker>(6, TimeUnit.HOURS)
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "payment_sync_periodic",
            ExistingPeriodicWorkPolicy.KEEP,
            paymentSyncPeriodic
        )

        val workManager = WorkManager.getInstance(context)
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // REPLACE cancels any unfinished subscription_sync_once and enqueues a fresh one on every
        // startup.
        workManager.enqueueUniqueWork(
            "subscription_sync_once",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<SubscriptionSyncWorker>()
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .build()
        )

        // No backoff is set here, so this periodic request uses WorkManager's default criteria.
        workManager.enqueueUniquePeriodicWork(
            "subscription_sync_periodic",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<SubscriptionSyncWorker>(24, TimeUnit.HOURS)
                .setConstraints(constraints)
                .build()
        )
    }

    private suspend fun seedDatabase() = seedLock.withLock {
        val prefs = SeedPreferences(context).prefs
        val lastSeedVersion = prefs.getInt("last_seed_version", 0)

        val isFirstRun = lastSeedVersion == 0
        // A null storedFingerprint counts as unchanged, so a missing fingerprint alone never
        // forces a full sync.
        val configJsonChanged = storedFingerprint != null &&
                storedFingerprint != currentBundledConfigFingerprint
        val performFullSync = isFirstRun || configJsonChanged

        val dbVersion = 40
        // Skips when this version was already seeded and the config is unchanged; for example, a
        // stored version of 40 with matching fingerprints returns here, while 39 falls through and
        // seeds.
        if (lastSeedVersion >= dbVersion && !configJsonChanged) {
            logger.d("AppStartup", "SEEDING_SKIPPED version=$dbVersion already seeded")
            // Even when skipping, a null stored fingerprint is reported to seedingListener with
            // the bundled fingerprint and false.
            if (storedFingerprint == null) {
                seedingListener.invoke(currentBundledConfigFingerprint, false)
            }
            return@withLock
        }

        logger.i("AppStartup", "SEEDING_BEGIN version=$dbVersion previous=$lastSeedVersion")
        val startTime = System.currentTimeMillis()

        // Reuses the database cached in CommonUtils.db, or creates one and caches it for later
        // callers.
        val db = CommonUtils.db ?: DatabaseFactory.create(context).also { CommonUtils.db = it }

        // On a full sync (first run or changed config) five seeders run in the order 2, 0, 1,
        // ContextSeeder, 3; otherwise only 0, 1 and 3 run.
        val seeders = buildList<DataSeeder> {
            if (performFullSync) add(DatabaseSeeder(2))
            add(DatabaseSeeder(0))
            add(DatabaseSeeder(1))
            if (performFullSync) add(ContextSeeder(context))
            add(DatabaseSeeder(3))
        }

        // Performance: database_seeding trace
        val seedingTrace = FirebasePerformance.getInstance().newTrace("database_seeding")
        seedingTrace.start()
        try {
            withContext(Dispatchers.IO) {
                // All seeders share one transaction, so a failure in any of them rolls back the
                // whole batch.
                db.withTransaction {
                    seeders.forEach { seeder ->
                        seeder.seed(db)
                    }
                }
            }
        } catch (e: Exception) {
            logger.e("AppStartup", "SEEDING_FAILED version=$dbVersion ${e::class.java.simpleName}: ${e.message}", e)
            // Rethrown so runStartup skips its remaining steps; last_seed_version stays unwritten,
            // so the next launch seeds again.
            throw e
        }
        seedingTrace.putMetric("seeder_count", seeders.size.toLong())
        seedingTrace.stop()

        // Written only after the transaction commits.
        prefs.edit { putInt("last_seed_version", dbVersion) }
        // Reports the bundled fingerprint and whether it differed from the stored one.
        seedingListener.invoke(currentBundledConfigFingerprint, configJsonChanged)

        val duration = System.currentTimeMillis() - startTime
        logger.i("AppStartup", "SEEDING_FINISHED version=$dbVersion duration=${duration}ms seeders=${seeders.size}")
    }
}
