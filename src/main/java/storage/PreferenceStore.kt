package storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The app's settings file. Every caller reads and writes the same SharedPreferences, whichever
 * name it uses for it (prefs, sharedPrefs), so a value written under one is read under the other.
 */
class PreferenceStore(context: Context) {
    val sharedPrefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("ressid_prefs", Context.MODE_PRIVATE)
    val prefs: SharedPreferences get() = sharedPrefs

    /** Fingerprint of the bundled seed data, written after seeding and read at the next start. */
    val fingerprintKey = "bundled_config_fingerprint"

    /** The backend config version that config sync stores; removed when the bundled data changed. */
    val resetKey = "backend_config_version"

    /** The track id of the online payment that waits for verification. */
    var trackId: String?
        get() = sharedPrefs.getString("payment_track_id", null)
        set(value) = sharedPrefs.edit { putString("payment_track_id", value) }

    fun lastPaymentId(): String? = trackId

    fun clearTrackId() = sharedPrefs.edit { remove("payment_track_id") }

    /** The plan whose online payment was requested last. */
    fun saveActivePurchase(planId: String) = sharedPrefs.edit { putString("pending_plan_id", planId) }

    /** The currency the message log shows amounts in ("ریال", the default, or "تومان"). */
    val currencyUnitKey = "currency_unit"

    /** The profile tab's name for the same key. */
    val currencyKey get() = currencyUnitKey

    /** Writes one setting. */
    fun save(key: String, value: String) = sharedPrefs.edit { putString(key, value) }

    /** The config sync's name for the same file. */
    val reader: SharedPreferences get() = sharedPrefs

    // The config sync's record: the backend config version it applied, when it last succeeded and
    // last tried, and the reason and count of the failures since the last success.
    val backendConfigVersionKey get() = resetKey
    val lastSuccessfulSyncTimeKey = "config_last_successful_sync_time"
    val lastAttemptTimeKey = "config_last_attempt_time"
    val failureReasonKey = "config_failure_reason"
    val consecutiveFailuresKey = "config_consecutive_failures"

    /** Records a failed config sync for [reason] and returns how many failed in a row, this one included. */
    fun consecutiveFailuresFor(reason: String): Int {
        val failures = sharedPrefs.getInt(consecutiveFailuresKey, 0) + 1
        sharedPrefs.edit { putString(failureReasonKey, reason).putInt(consecutiveFailuresKey, failures) }
        return failures
    }

    /** The hash of the rules last uploaded to (or restored from) the backup named [name]. */
    fun lastUploadedRaltaVoHash(name: String): String? = sharedPrefs.getString("rule_backup_hash_$name", null)

    fun saveLastUploadedRaltaVoHash(name: String, hash: String) = sharedPrefs.edit { putString("rule_backup_hash_$name", hash) }
}
