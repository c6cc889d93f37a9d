package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.affiliate.RuleQueries
import app.billing.db.DailyLimitQuery
import app.model.DailyLimitEventEntity

@Dao
abstract class DailyLimitEventDao(val database: RoomDatabase) {
    @Insert
    abstract suspend fun insert(event: DailyLimitEventEntity)

    // Any event reached within [from, to], both ends included.
    suspend fun findEvent(from: Long, to: Long): DailyLimitEventEntity? =
        performSuspending(database, true, false, DailyLimitQuery(from, to, 0)) as DailyLimitEventEntity?

    suspend fun deleteAll() {
        performSuspending(database, false, true, RuleQueries(6))
    }

    @Query("DELETE FROM daily_limit_event WHERE date < :before")
    abstract suspend fun deleteBefore(before: Long)
}
