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
}
