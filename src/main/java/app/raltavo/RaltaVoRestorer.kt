/*
 * Restores local rules from a named remote backup: a found JSON document is parsed, validated and
 * sorted, then replaces the local rules, and its hash is saved under the backup name.
 * restoreWithLock wraps this in two mutexes, while applyBackup takes none itself. Failures are
 * logged and swallowed, except coroutine cancellation in the replace and save steps.
 */
package app.raltavo

import storage.PreferenceStore
import app.config.sync.EmptyResult
import app.config.sync.FailedResult
import app.config.sync.FoundResult
import app.config.sync.RaltaVoRepository
import app.plan.status.SubscriptionManager
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.domain.raltavo.RaltaVoDocument
import com.melmenix.resid.android.domain.raltavo.RaltaVoFilter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RaltaVoRestorer(
    private val backupRepository: RaltaVoRepository,
    private val serializer: RaltaVoSerializer,
    private val subscriptionManager: SubscriptionManager,
    private val prefs: PreferenceStore,
    private val logger: AppLogger,
    private val operationMutex: Mutex,
) {
    // Concurrent restore requests are skipped rather than queued.
    private val restoreLock = Mutex()

    suspend fun restoreWithLock(backupName: String) {
        // tryLock returns false at once if another restore holds the lock, so a second call
        // returns instead of waiting.
        if (!restoreLock.tryLock()) {
            logger.d(TAG, "Rule restore skipped: already running")
            return
        }
        try {
            // The injected operationMutex is held for the whole apply, and the unlock in finally
            // frees restoreLock even if applyBackup throws.
            operationMutex.withLock { applyBackup(backupName) }
        } finally {
            restoreLock.unlock()
        }
    }

    suspend fun applyBackup(backupName: String) {
        when (val result = backupRepository.download(backupName)) {
            EmptyResult -> logger.i(TAG, "No remote rule backup; local rules preserved")
            is FailedResult -> logger.w(TAG, "Rule restore skipped reason=${result.reason}")
            is FoundResult -> {
                val rules = runCatching {
                    val document = serializer.gson.fromJson(result.json, RaltaVoDocument::class.java)
                        ?: error("Backup is empty")
                    require(document.version == 1) { "Unsupported backup version ${document.version}" }
                    // Duplicate check: IDs [3, 3, 5] give a set of size 2 against 3 filters, so
                    // the backup is rejected.
                    require(document.filters.map(RaltaVoFilter::id).toSet().size == document.filters.size) {
                        "Backup contains duplicate rule IDs"
                    }
                    require(document.filters.all { it.id > 0 && it.organizationId > 0 }) {
                        "Backup contains invalid IDs"
                    }
                    // Rules sort by organizationId, then lineGroupId, then position, with id as
                    // the final tie-breaker, so equal positions still sort deterministically.
                    document.filters.sortedWith(compareBy({ it.organizationId }, { it.lineGroupId }, { it.position }, { it.id }))
                        .map(RaltaVoFilter::toRule)
                }.getOrElse { error ->
                    logger.e(TAG, "Rule restore ignored malformed or incompatible backup", error)
                    // Any parse or validation failure returns here before replaceRules, leaving
                    // local rules unchanged.
                    return
                }
                try {
                    backupRepository.replaceRules(rules) {
                        subscriptionManager.refreshUsage()
                    }
                } catch (error: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops; other exceptions end the
                    // restore without saving a hash.
                    throw error
                } catch (error: Exception) {
                    logger.e(TAG, "Rule restore failed; local transaction rolled back", error)
                    return
                }
                try {
                    // The hash is computed over the sorted rule list that was just applied.
                    prefs.saveLastUploadedRaltaVoHash(backupName, serializer.computeHash(rules))
                    logger.i(TAG, "Rule restore completed rules=${rules.size}")
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    logger.e(TAG, "Rule restore failed; local transaction rolled back", error)
                }
            }
        }
    }

    private companion object { const val TAG = "RaltaVo" }
}
