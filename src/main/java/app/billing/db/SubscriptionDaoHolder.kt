package app.billing.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.affiliate.RuleQueries
import app.model.Subscription

// The subscription plans.
@Dao
@Suppress("UNCHECKED_CAST")
abstract class SubscriptionDaoHolder(val database: RoomDatabase) {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(plans: List<Subscription>)

    suspend fun getAll(): List<Subscription> = performSuspending(database, true, false, RuleQueries(27)) as List<Subscription>

    suspend fun deleteAll() {
        performSuspending(database, false, true, RuleQueries(28))
    }

    suspend fun getByProductId(productId: String): Subscription? =
        performSuspending(database, true, false, StoreQuery(productId, 2)) as Subscription?
}
