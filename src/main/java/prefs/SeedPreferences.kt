package prefs

import android.content.Context
import android.content.SharedPreferences

// Where the start-up seeding keeps last_seed_version.
class SeedPreferences(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("seed_preferences", Context.MODE_PRIVATE)
}
