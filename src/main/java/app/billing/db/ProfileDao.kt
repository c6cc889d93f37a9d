package app.billing.db

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.affiliate.RuleQueries
import app.model.Profile
import com.melmenix.resid.android.data.local.database.AppDatabaseNew
import kotlinx.coroutines.flow.Flow

/**
 * The insertAdapter and deleteAdapter here are the ones DaoActionLambda calls, insert for kind 0
 * and delete for the other kinds.
 */
class ProfileDao(@JvmField val database: AppDatabaseNew) {

    @JvmField val insertAdapter = MultiEntityInsertAdapter(6)
    @JvmField val deleteAdapter: MultiEntityDeleteOrUpdateAdapter

    init {
        MultiEntityDeleteOrUpdateAdapter(8)
        deleteAdapter = MultiEntityDeleteOrUpdateAdapter(9)
    }

    /**
     * Deletes the stored profile, as a write inside a transaction.
     */
    suspend fun clearProfile() {
        performSuspending(database, false, true) { it.execSQL("DELETE FROM profile") }
    }

    /**
     * Emits again whenever the profile table changes.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeProfile(): Flow<Profile?> {
        // Only writes to the profile table make the flow emit again; writes to other tables are
        // not observed.
        val tableNames = arrayOf("profile")

        // The false argument means the query block is not run inside a transaction.
        return createFlow(database, false, tableNames, RuleQueries(16)) as Flow<Profile?>
    }

    suspend fun getProfile(): Profile? = performSuspending(database, true, false, RuleQueries(17)) as Profile?

    // Replaces the row with the same id.
    suspend fun insertProfile(profile: Profile) {
        performSuspending(database, false, true, DaoActionLambda(this, profile, 0))
    }
}
