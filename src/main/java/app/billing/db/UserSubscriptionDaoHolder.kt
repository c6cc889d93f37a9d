package app.billing.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.affiliate.RuleQueries
import app.model.UserSubscriptionEntity
import kotlinx.coroutines.flow.Flow

// The user's subscription period.
@Dao
abstract class UserSubscriptionDaoHolder(val database: RoomDatabase) {
    @get:Query("SELECT * FROM user_subscription WHERE is_active = 1 LIMIT 1")
    abstract val activeSubscription: Flow<UserSubscriptionEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(subscription: UserSubscriptionEntity)

    @Query("DELETE FROM user_subscription WHERE end_date < :now")
    abstract suspend fun deleteEndedBefore(now: Long)

    suspend fun cleanupExpired() = deleteEndedBefore(System.currentTimeMillis())

    suspend fun deleteAll() {
        performSuspending(database, false, true, RuleQueries(29))
    }
}
