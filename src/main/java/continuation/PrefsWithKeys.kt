/*
 * Pairs a SharedPreferences instance with an optional, untyped set of keys.
 */
package continuation

import android.content.SharedPreferences

class PrefsWithKeys(
    val prefs: SharedPreferences,
    val keys: Set<*>?,
)
