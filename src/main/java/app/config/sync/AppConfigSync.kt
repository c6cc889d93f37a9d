/*
 * Fetches the remote configuration, validates it, and writes its organizations and message
 * filters, merged with locally supplied extras, into the database in one transaction. sync first
 * guards against overlapping runs with a non-blocking mutex and hands off to executeSync.
 * executeSync throttles non-startup triggers, records the attempt time, and calls the API. It then
 * either takes a shortcut when the stored version matches and there are no extras, or applies the
 * merged snapshot. Progress lives in PreferenceStore keys for attempt time, last success, stored
 * version, failure reason and consecutive failures, and outcomes come back as AppConfigSyncResult
 * values.
 */
package app.config.sync

import androidx.room.withTransaction
import app.emoji.reader.CollectionUtils
import app.model.MessageFilter
import app.model.Organization
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.database.AppDatabaseNew
import com.melmenix.resid.android.data.local.remote.common.ApiFailureKind
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.common.safeApiCall
import com.melmenix.resid.android.data.local.remote.config.AppConfigApi
import com.melmenix.resid.android.data.local.remote.config.toValidatedConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.sync.Mutex
import storage.PreferenceStore

/**
 * The extra organizations and message filters are merged over the backend lists on every full
 * sync, and if either list is non-empty the unchanged-version shortcut is never taken.
 */
class AppConfigSync(
    private val api: AppConfigApi,
    private val database: AppDatabaseNew,
    private val organizationRepository: OrganizationRepository,
    private val messageFilterRepository: DaoHolder,
    private val prefs: PreferenceStore,
    private val logger: AppLogger,
    private val additionalOrganizations: List<Organization>,
    private val additionalMessageFilters: List<MessageFilter>
) {
    /**
     * Every timestamp used here (throttle check, attempt time, completion time) comes from this
     * lambda, which reads the wall clock.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }
    /**
     * Used only through tryLock, so a second concurrent caller gets an immediate CONCURRENT_SYNC
     * result instead of suspending until the first sync finishes.
     */
    private val syncMutex: Mutex = Mutex()

    suspend fun sync(trigger: SyncTrigger): AppConfigSyncResult {
        // Null means no version has ever been stored, which is distinct from a stored 0; a null
        // value later rules out the unchanged-version shortcut.
        val storedVersion = if (prefs.reader.contains(prefs.backendConfigVersionKey)) {
            prefs.reader.getInt(prefs.backendConfigVersionKey, 0)
        } else {
            null
        }
        val lastSuccessful = prefs.reader.getLong(prefs.lastSuccessfulSyncTimeKey, 0L)
        logger.i(TAG, "Configuration sync requested trigger=${trigger.label}")
        // This early return sits outside the try/finally, so the finally never unlocks a mutex
        // this call did not acquire. The result is non-retryable and reports no network request.
        if (!syncMutex.tryLock()) {
            val failures = prefs.consecutiveFailuresFor(SyncFailureReason.CONCURRENT_SYNC.name)
            logger.i(TAG, "Synchronization skipped reason=${SyncFailureReason.CONCURRENT_SYNC.name} trigger=${trigger.label} consecutiveFailures=$failures")
            return buildResult(
                trigger = trigger,
                backendVersion = null,
                previousVersion = storedVersion,
                snapshotChanged = false,
                organizationsInserted = 0,
                organizationsUpdated = 0,
                organizationsDeleted = 0,
                messageFiltersInserted = 0,
                messageFiltersUpdated = 0,
                messageFiltersDeleted = 0,
                lastSuccessfulSyncTime = lastSuccessful,
                failureReason = SyncFailureReason.CONCURRENT_SYNC,
                consecutiveFailures = failures,
                success = false,
                retryable = false,
                performedNetworkRequest = false
            )
        }
        // TimeoutCancellationException is a CancellationException, so executeSync's transaction
        // catch rethrows it. It lands here and becomes a retryable TIMEOUT result, while other
        // cancellations keep propagating.
        return try {
            executeSync(trigger)
        } catch (e: TimeoutCancellationException) {
            reportFailure(trigger, SyncFailureReason.TIMEOUT, null, storedVersion, lastSuccessful, true)
        } finally {
            // Releases the lock on success, on timeout and on any exception that escapes
            // executeSync.
            syncMutex.unlock()
        }
    }

    /**
     * Runs only while holding syncMutex, and returns at the first decisive outcome: throttled
     * skip, API error, validation failure, unchanged shortcut, database failure or completed
     * write.
     */
    private suspend fun executeSync(trigger: SyncTrigger): AppConfigSyncResult {
        val storedVersion = if (prefs.reader.contains(prefs.backendConfigVersionKey)) {
            prefs.reader.getInt(prefs.backendConfigVersionKey, 0)
        } else {
            null
        }
        val lastSuccessful = prefs.reader.getLong(prefs.lastSuccessfulSyncTimeKey, 0L)
        val now = clock()
        // STARTUP always proceeds, and so does any trigger when no success was ever recorded (0).
        // For example, last success 1_000_000 and now 10_000_000 gives a difference of 9_000_000,
        // which is below 21_600_000, so the sync is skipped.
        if (trigger != SyncTrigger.STARTUP &&
            lastSuccessful > 0L
        ) {
            // Non-startup syncs are skipped within 6 hours of the last successful one
            if (now - lastSuccessful < 21_600_000L) {
                logger.i(TAG, "Configuration sync skipped (recent synchronization)")
                // The throttled skip counts as a success with no network request. The
                // consecutive-failure count is read back unchanged, and lastAttemptTime falls back
                // to the stored value from an earlier attempt.
                return buildResult(
                    trigger = trigger,
                    backendVersion = null,
                    previousVersion = storedVersion,
                    snapshotChanged = false,
                    organizationsInserted = 0,
                    organizationsUpdated = 0,
                    organizationsDeleted = 0,
                    messageFiltersInserted = 0,
                    messageFiltersUpdated = 0,
                    messageFiltersDeleted = 0,
                    lastSuccessfulSyncTime = lastSuccessful,
                    failureReason = null,
                    consecutiveFailures = prefs.reader.getInt(prefs.consecutiveFailuresKey, 0),
                    success = true,
                    retryable = false,
                    performedNetworkRequest = false
                )
            }
        }

        // The attempt time is stored before the request, so failure results built through
        // buildResult's default can read back this attempt's time.
        val attemptTime = clock()
        prefs.reader.edit()
            .putLong(prefs.lastAttemptTimeKey, attemptTime)
            .apply()
        logger.i(TAG, "HTTP request started trigger=${trigger.label} attemptTime=$attemptTime storedVersion=$storedVersion")
        val response = safeApiCall { api.fetchConfig() }
        // Because this when produces a value, it must cover every ApiFailureKind, and a new kind
        // needs a mapping here. All API errors are reported as retryable.
        val payload = when (response) {
            is ApiResult.Error -> {
                val reason = when (response.kind) {
                    ApiFailureKind.NETWORK -> SyncFailureReason.NETWORK
                    ApiFailureKind.TIMEOUT -> SyncFailureReason.TIMEOUT
                    ApiFailureKind.HTTP -> SyncFailureReason.HTTP_ERROR
                    ApiFailureKind.UNKNOWN -> SyncFailureReason.UNKNOWN
                }
                return reportFailure(trigger, reason, null, storedVersion, lastSuccessful, true)
            }
            is ApiResult.Success -> response.data
        }

        logger.d(TAG, "Configuration validation started trigger=${trigger.label}")
        // A validation failure is non-retryable, since retrying would fetch the same payload. The
        // result still reports the payload's raw configVersion.
        val validation = payload.toValidatedConfig()
        if (validation.isFailure) {
            logger.w(TAG, "Configuration validation failed trigger=${trigger.label}")
            return reportFailure(trigger, SyncFailureReason.VALIDATION_FAILED, payload.configVersion, storedVersion, lastSuccessful, false)
        }
        val config = validation.getOrThrow()
        val backendVersion = config.configVersion
        logger.i(TAG, "Backend version=$backendVersion previousVersion=$storedVersion trigger=${trigger.label}")

        // This is true only when a version is stored and equals the backend's. Stored 7 with
        // backend 7 gives true, while stored null with backend 0 gives false.
        val canonicalChange = storedVersion != null && backendVersion == storedVersion
        val hasAdditionalEntries = additionalOrganizations.isNotEmpty() || additionalMessageFilters.isNotEmpty()
        // Extras force the full path because the merged plan can differ from the database even
        // when the backend version is unchanged.
        if (canonicalChange && !hasAdditionalEntries) {
            val completedAt = clock()
            // Only the success timestamp and failure state are reset here, and the version key is
            // left as is because it already equals backendVersion. If the edit throws, the run
            // becomes a retryable UNKNOWN failure.
            try {
                prefs.reader.edit()
                    .putLong(prefs.lastSuccessfulSyncTimeKey, completedAt)
                    .remove(prefs.failureReasonKey)
                    .putInt(prefs.consecutiveFailuresKey, 0)
                    .apply()
            } catch (e: Exception) {
                return reportFailure(trigger, SyncFailureReason.UNKNOWN, backendVersion, storedVersion, lastSuccessful, true)
            }
            logger.i(TAG, "Configuration unchanged (configVersion=$backendVersion)")
            logger.i(TAG, "Database update skipped")
            logger.i(TAG, "Synchronization completed trigger=${trigger.label} consecutiveFailures=0")
            // lastAttemptTime is passed explicitly so it matches this run instead of relying on
            // buildResult's preference read.
            return buildResult(
                trigger = trigger,
                backendVersion = backendVersion,
                previousVersion = storedVersion,
                snapshotChanged = false,
                organizationsInserted = 0,
                organizationsUpdated = 0,
                organizationsDeleted = 0,
                messageFiltersInserted = 0,
                messageFiltersUpdated = 0,
                messageFiltersDeleted = 0,
                lastSuccessfulSyncTime = completedAt,
                lastAttemptTime = attemptTime,
                failureReason = null,
                consecutiveFailures = 0,
                success = true,
                retryable = false,
                performedNetworkRequest = true
            )
        }

        logger.i(TAG, "Canonical synchronization executed configVersion=$backendVersion")
        // Organizations are keyed by id; message filters are keyed by the whole value.
        val organizationPlan = CollectionUtils.mergeByKey(config.organizations, additionalOrganizations) { it.id }
        val messageFilterPlan = CollectionUtils.mergeByKey(config.messageFilters, additionalMessageFilters) { it }

        // withTransaction makes both snapshot applications commit together or roll back together.
        // The block yields a pair of per-entity stats.
        val transactionResult = try {
            database.withTransaction {
                organizationRepository.applyCanonicalSnapshot(organizationPlan) to
                    messageFilterRepository.applyCanonicalSnapshot(messageFilterPlan)
            }
        } catch (cancellation: CancellationException) {
            // CancellationException must be rethrown before the generic catch; otherwise
            // cancellation and timeouts would be reported as DATABASE_ERROR.
            throw cancellation
        } catch (exception: Exception) {
            logger.e(TAG, "Configuration synchronization failed; transaction rollback", exception)
            return reportFailure(trigger, SyncFailureReason.DATABASE_ERROR, backendVersion, storedVersion, lastSuccessful, true)
        }

        val (organizationStats, filterStats) = transactionResult
        // Preferences are written only after the transaction commits, so the stored version
        // advances only alongside the database contents. If this block throws, the run is reported
        // as a retryable UNKNOWN failure.
        return try {
            val completedAt = clock()
            prefs.reader.edit()
                .putLong(prefs.lastSuccessfulSyncTimeKey, completedAt)
                .putInt(prefs.backendConfigVersionKey, backendVersion)
                .remove(prefs.failureReasonKey)
                .putInt(prefs.consecutiveFailuresKey, 0)
                .apply()

            // Any non-zero count marks a change. For example, organizations at 0/0/0 and filters
            // at 1/0/0 give true.
            val snapshotChanged =
                organizationStats.inserted > 0 || organizationStats.updated > 0 || organizationStats.deleted > 0 ||
                    filterStats.inserted > 0 || filterStats.updated > 0 || filterStats.deleted > 0
            if (snapshotChanged) {
                logger.i(TAG, "Configuration updated configVersion=$backendVersion")
            } else {
                logger.i(TAG, "Database update skipped: canonical snapshot unchanged")
            }

            logger.i(TAG, "Synchronization completed trigger=${trigger.label} consecutiveFailures=0")
            // The result is built directly because buildResult always sets performedDatabaseUpdate
            // to false, and here that flag must follow snapshotChanged.
            AppConfigSyncResult(
                trigger = trigger,
                backendConfigVersion = backendVersion,
                previousConfigVersion = storedVersion,
                performedNetworkRequest = true,
                performedDatabaseUpdate = snapshotChanged,
                snapshotChanged = snapshotChanged,
                organizationsInserted = organizationStats.inserted,
                organizationsUpdated = organizationStats.updated,
                organizationsDeleted = organizationStats.deleted,
                messageFiltersInserted = filterStats.inserted,
                messageFiltersUpdated = filterStats.updated,
                messageFiltersDeleted = filterStats.deleted,
                lastSuccessfulSyncTime = completedAt,
                lastAttemptTime = attemptTime,
                failureReason = null,
                consecutiveFailures = 0,
                success = true,
                retryable = false
            )
        } catch (e: Exception) {
            reportFailure(trigger, SyncFailureReason.UNKNOWN, backendVersion, storedVersion, lastSuccessful, true)
        }
    }

    /**
     * Builds a failure result with zero counts and the previous last-success time, always marking
     * performedNetworkRequest true. The consecutive-failure count comes from
     * prefs.consecutiveFailuresFor keyed by the reason name.
     */
    private fun reportFailure(
        trigger: SyncTrigger,
        reason: SyncFailureReason,
        backendVersion: Int?,
        previousVersion: Int?,
        lastSuccessfulSyncTime: Long,
        retryable: Boolean
    ): AppConfigSyncResult {
        val consecutiveFailures = prefs.consecutiveFailuresFor(reason.name)
        logger.w(TAG, "Synchronization failed trigger=${trigger.label} reason=${reason.name} consecutiveFailures=$consecutiveFailures")
        return buildResult(
            trigger = trigger,
            backendVersion = backendVersion,
            previousVersion = previousVersion,
            snapshotChanged = false,
            organizationsInserted = 0,
            organizationsUpdated = 0,
            organizationsDeleted = 0,
            messageFiltersInserted = 0,
            messageFiltersUpdated = 0,
            messageFiltersDeleted = 0,
            lastSuccessfulSyncTime = lastSuccessfulSyncTime,
            failureReason = reason,
            consecutiveFailures = consecutiveFailures,
            success = false,
            retryable = retryable,
            performedNetworkRequest = true
        )
    }

    /**
     * The lastAttemptTime default is read from preferences at each call. Callers that omit it get
     * whatever attempt time was last stored, which for a throttled or concurrent skip is an
     * earlier run's.
     */
    private fun buildResult(
        trigger: SyncTrigger,
        backendVersion: Int?,
        previousVersion: Int?,
        snapshotChanged: Boolean,
        organizationsInserted: Int,
        organizationsUpdated: Int,
        organizationsDeleted: Int,
        messageFiltersInserted: Int,
        messageFiltersUpdated: Int,
        messageFiltersDeleted: Int,
        lastSuccessfulSyncTime: Long,
        failureReason: SyncFailureReason?,
        consecutiveFailures: Int,
        success: Boolean,
        retryable: Boolean,
        performedNetworkRequest: Boolean,
        lastAttemptTime: Long = prefs.reader.getLong(prefs.lastAttemptTimeKey, 0L)
    ) = AppConfigSyncResult(
        trigger = trigger,
        backendConfigVersion = backendVersion,
        previousConfigVersion = previousVersion,
        performedNetworkRequest = performedNetworkRequest,
        performedDatabaseUpdate = false,
        snapshotChanged = snapshotChanged,
        organizationsInserted = organizationsInserted,
        organizationsUpdated = organizationsUpdated,
        organizationsDeleted = organizationsDeleted,
        messageFiltersInserted = messageFiltersInserted,
        messageFiltersUpdated = messageFiltersUpdated,
        messageFiltersDeleted = messageFiltersDeleted,
        lastSuccessfulSyncTime = lastSuccessfulSyncTime,
        lastAttemptTime = lastAttemptTime,
        failureReason = failureReason,
        consecutiveFailures = consecutiveFailures,
        success = success,
        retryable = retryable
    )

    companion object {
        // Tag passed to every logger call in this class.
        private const val TAG = "AppConfigSync"
    }
}
