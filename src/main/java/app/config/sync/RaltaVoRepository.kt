package app.config.sync

import androidx.room.withTransaction
import app.model.Rule
import app.raltavo.BackupOutcome
import app.raltavo.RaltaVoSerializer
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.database.AppDatabaseNew
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.common.safeApiCall
import com.melmenix.resid.android.data.local.remote.raltavo.RaltaVoApi
import dao.RuleDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import storage.PreferenceStore

/**
 * The user's rule backup ("RaltaVo") on the backend, named by the user's ressidId. Backup and
 * restore (RaltaVoRestorer) share [operationMutex], so they never run at once.
 */
class RaltaVoRepository(
    private val api: RaltaVoApi,
    private val database: AppDatabaseNew,
    val ruleDao: RuleDao,
    private val serializer: RaltaVoSerializer,
    private val prefs: PreferenceStore,
    private val profiles: PaymentCache,
    private val logger: AppLogger,
    private val operationMutex: Mutex,
) {
    /** The backup named [name]: its JSON, none (HTTP 404 or an empty body) or why it could not be read. */
    suspend fun download(name: String): RestoreResult = withContext(Dispatchers.IO) {
        when (val result = safeApiCall { api.download(name) }) {
            is ApiResult.Success -> result.data.string().takeIf { it.isNotBlank() }?.let(::FoundResult) ?: EmptyResult
            is ApiResult.Error -> if (result.code == 404) EmptyResult else FailedResult(result.message)
        }
    }

    /** Puts [rules] in place of all rules and runs [block], in one transaction. */
    suspend fun replaceRules(rules: List<Rule>, block: suspend () -> Unit) = database.withTransaction {
        ruleDao.deleteAll()
        rules.forEach { ruleDao.insertRule(it) }
        block()
    }

    /** Uploads the signed-in user's rules unless they are the ones last uploaded. */
    suspend fun backupIfChanged(): BackupOutcome = operationMutex.withLock {
        val ressidId = profiles.currentProfile()?.ressidId ?: return BackupOutcome.SKIPPED
        val rules = ruleDao.getAllRulesSync()
        val hash = serializer.computeHash(rules)
        if (hash == prefs.lastUploadedRaltaVoHash(ressidId)) return BackupOutcome.UNCHANGED
        val body = serializer.toJson(rules).toRequestBody("application/json".toMediaType())
        when (val result = safeApiCall { api.upload(ressidId, body) }) {
            is ApiResult.Success -> {
                prefs.saveLastUploadedRaltaVoHash(ressidId, hash)
                logger.i(TAG, "Rule backup uploaded rules=${rules.size}")
                BackupOutcome.UPLOADED
            }
            is ApiResult.Error -> {
                logger.w(TAG, "Rule backup failed: ${result.message}")
                BackupOutcome.FAILED
            }
        }
    }

    private companion object { const val TAG = "RaltaVo" }
}
