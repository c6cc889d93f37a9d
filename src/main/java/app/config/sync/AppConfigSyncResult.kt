/*
 * Immutable outcome of a sync attempt: trigger, backend and prior versions, whether network and
 * database work happened, insert/update/delete counts per entity, timing, failure reason,
 * consecutive failures, and success and retry flags.
 */
package app.config.sync

data class AppConfigSyncResult(
    val trigger: SyncTrigger,
    val backendConfigVersion: Int?,
    val previousConfigVersion: Int?,
    val performedNetworkRequest: Boolean,
    val performedDatabaseUpdate: Boolean,
    val snapshotChanged: Boolean,
    val organizationsInserted: Int,
    val organizationsUpdated: Int,
    val organizationsDeleted: Int,
    val messageFiltersInserted: Int,
    val messageFiltersUpdated: Int,
    val messageFiltersDeleted: Int,
    val lastSuccessfulSyncTime: Long,
    val lastAttemptTime: Long,
    val failureReason: SyncFailureReason?,
    val consecutiveFailures: Int,
    val success: Boolean,
    val retryable: Boolean
)
