/*
 * Deletes named SharedPreferences through Context, returning the platform's success flag.
 */
package continuation

import android.content.Context

object PreferencesUtils {
    fun deletePreferences(context: Context, name: String): Boolean {
        return context.deleteSharedPreferences(name)
    }
}
