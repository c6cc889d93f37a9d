package app.startup2

import kotlinx.coroutines.CompletableDeferred

/**
 * AppConfigStartupGate: AppStartupManager completes it when its run ends, whether the run
 * succeeded or not. Config syncs outside the start-up run wait for it.
 */
object DragHelper2 {
    val deferred = CompletableDeferred<Unit>()
}

/**
 * SeedingGate: AppStartupManager completes it when its run ends; readers of the seeded tables wait
 * for it.
 */
object ListLength {
    val deferred = CompletableDeferred<Unit>()
}

/**
 * The config gate as AppConfigSyncWorker waits for it.
 */
object StartupGate {
    suspend fun awaitReady() = DragHelper2.deferred.await()
}

/**
 * The seeding gate as the start screen waits for it.
 */
object StartupGateway {
    val ready: CompletableDeferred<Unit> get() = ListLength.deferred
}
