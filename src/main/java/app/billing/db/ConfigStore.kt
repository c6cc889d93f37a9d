package app.billing.db

import android.content.Context
import androidx.core.content.edit
import storage.PreferenceStore

/**
 * The activity hands one to the container when it starts (MainActivity: ConfigStore(7)).
 */
class ConfigStore(val version: Int) {
    companion object {
        /** Records in the app's settings that the feature intro was shown. */
        @JvmStatic
        fun setHasSeenFeatureIntro(context: Context, seen: Boolean) {
            PreferenceStore(context).sharedPrefs.edit { putBoolean("has_seen_feature_intro", seen) }
        }
    }
}
