/*
 * Boots the process in a fixed order: load the SQLCipher native library, hand the database
 * instance to CommonUtils, build the ServiceLocator, then start the home repository, Firebase,
 * notification channels, background work and seeding. Every step after initializeContainer reads
 * container, so that step must come first among them. Periodic work is enqueued under unique names
 * with KEEP, so relaunches do not replace existing schedules.
 */
package com.melmenix.resid.android

import actions.OpenPickerAction
import android.app.Application
import android.app.NotificationManager
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.melmenix.resid.android.worker.AdtraceDailyMetricsWorker
import com.melmenix.resid.android.worker.AppConfigSyncWorker
import database.AccountComposables
import app.billing.db.CommonUtils
import app.di.ServiceLocator
import app.startup2.ForegroundRefreshObserver
import app.io.NotificationChannels
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.seed.DatabaseSeeder
import seed.LegacySeeder

/**
 * Application class that initializes the [ServiceLocator] container.
 * This container provides all dependencies needed throughout the app.
 */
class MyApplication : Application() {
    /**
     * Service locator container providing all app dependencies.
     */
    lateinit var container: ServiceLocator
        /**
         * Set only by initializeContainer; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        private set

    override fun onCreate() {
        super.onCreate()
        // The native library is loaded before the next step opens the database.
        initializeSqlCipher()
        initializeDatabase()
        initializeContainer()
        container.appLogger.i("App", "Application started: v1.1.5 (40)")
        container.homeRepository.start(this)
        initializeFirebase()
        initializeNotifications()
        initializeConfigurationScheduling()
        initializeStartup()
    }

    private fun initializeSqlCipher() {
        System.loadLibrary("sqlcipher")
    }

    private fun initializeDatabase() {
        CommonUtils.setDatabase(AccountComposables.getInstance(this))
    }

    private fun initializeContainer() {
        container = ServiceLocator(this)
    }

    private fun initializeFirebase() {
        FirebaseApp.initializeApp(this)
        container.appLogger.i("App", "Firebase initialized")
        
        // Fetch the FCM token and log the outcome
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { _ ->
                container.appLogger.i("FCM", "Token retrieved successfully")
            }
            .addOnFailureListener { exception ->
                container.appLogger.e("FCM", "Failed to retrieve token", exception)
            }
    }

    private fun initializeNotifications() {
        // Create notification channels for Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)

            // Registers the three channels on every start; the null-safe call skips registration
            // if the NotificationManager lookup returned null.
            listOf(
                NotificationChannels.createGeneralChannel(),
                NotificationChannels.createPaymentChannel(),
                NotificationChannels.createSubscriptionChannel(),
            ).forEach { notificationManager?.createNotificationChannel(it) }
        }
    }

    private fun initializeConfigurationScheduling() {
        val networkConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Config sync runs every 12 hours on a connected network, and a failed run is retried with
        // exponential backoff starting at 30 seconds (30s, 60s, 120s, and so on).
        val periodicWork = PeriodicWorkRequest.Builder(
            AppConfigSyncWorker::class.java,
            12,
            TimeUnit.HOURS,
        )
            .setConstraints(networkConstraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()
        // KEEP leaves an already scheduled request in place, so relaunching the app does not
        // restart the 12-hour period.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "app_config_sync_periodic",
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWork,
        )
        val workManager = WorkManager.getInstance(this)
        val dailyConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // The daily metrics job is also unique and kept if already scheduled; with no backoff set,
        // WorkManager's default applies.
        workManager.enqueueUniquePeriodicWork(
            "adtrace_daily_metrics",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(
                AdtraceDailyMetricsWorker::class.java,
                1,
                TimeUnit.DAYS,
            )
                .setConstraints(dailyConstraints)
                .build(),
        )
        // Passes the same connected-network constraint and the KEEP policy.
        OpenPickerAction.enqueueUniqueWork(workManager, dailyConstraints, ExistingWorkPolicy.KEEP)
        // Observes the whole process lifecycle rather than one activity; appConfigSync.value is
        // read here, at registration.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            ForegroundRefreshObserver(
                applicationScope = container.applicationScope,
                repository = container.appConfigSync.value,
            ),
        )
    }

    private fun initializeStartup() {
        // Both seed sets are serialized together into one JSON array, so a change in either one
        // changes the hash.
        val seedData = listOf(DatabaseSeeder.seedData(), LegacySeeder(this).seedData())
        val json = Gson().toJson(seedData)
        // SHA-256 of the serialized seed data, as a hex string
        val digest = MessageDigest.getInstance("SHA-256").digest(json.toByteArray(Charsets.UTF_8))
        // Each digest byte becomes two lowercase hex digits, so 0x0A gives "0a" and -1 gives "ff",
        // for 64 characters in all.
        val seedHash = digest.joinToString("") { "%02x".format(it) }
        // Initialization runs on an IO coroutine, so onCreate returns without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            AppInitializer.initialize(this@MyApplication, seedHash)
        }
    }

}
