package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.affiliate.RuleQueries
import app.billing.db.DailyLimitQuery
import app.forwarding.ForwardedLogWithOrganization
import app.model.ForwardedLog

@Dao
@Suppress("UNCHECKED_CAST")
abstract class ForwardedLogDao(val database: RoomDatabase) {
    @Insert
    abstract suspend fun insert(log: ForwardedLog): Long

    // Logs with rcv_time in [start, end).
    suspend fun countBetween(start: Long, end: Long): Int =
        performSuspending(database, true, false, DailyLimitQuery(start, end, 1)) as Int? ?: 0

    suspend fun getPendingRemoteLogs(): List<ForwardedLog> =
        performSuspending(database, true, false, RuleQueries(9)) as List<ForwardedLog>

    suspend fun getLogsWithOrganization(): List<ForwardedLogWithOrganization> =
        performSuspending(database, true, false, RuleQueries(10)) as List<ForwardedLogWithOrganization>

    @Query("DELETE FROM forwardedlogs WHERE id IN (:ids)")
    abstract suspend fun deleteByIds(ids: List<Int>)
}
