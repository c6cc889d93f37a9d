package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/** The app's encrypted settings file (security-crypto's EncryptedSharedPreferences under the given master key). */
object PreferencesReader {
    @JvmStatic
    fun open(context: Context, masterKey: MasterKey): SharedPreferences = EncryptedSharedPreferences.create(
        context, "secure_prefs", masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )
}
