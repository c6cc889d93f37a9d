package continuation

import android.content.Context
import app.di.lazy.ComposeUtils
import app.messages.PreferencesDataStore

// kind 0: shared preferences by name; otherwise: the data store file of the given store
class PreferencesProvider(
    val kind: Int,
    val context: Context,
    val argument: Any,
) : () -> Any? {
    /**
     * A wrong argument type for the kind fails here with a ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Mode 0 is private mode.
            0 -> context.getSharedPreferences(argument as String, 0)
            else -> ComposeUtils.getDataStoreFile(context, (argument as PreferencesDataStore).name + ".preferences_pb")
        }
    }
}
