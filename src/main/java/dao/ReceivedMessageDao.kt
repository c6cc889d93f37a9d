package dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.affiliate.RuleQueries
import app.billing.db.PurchaseDao
import app.model.ReceivedMessage
import com.melmenix.resid.android.data.local.database.AppDatabaseNew

@Dao
abstract class ReceivedMessageDao(val database: RoomDatabase) {
    // PurchaseDao holds the receivedmessages insert adapter.
    suspend fun insert(message: ReceivedMessage): Long = performSuspending(database, false, true) { connection ->
        PurchaseDao(database as AppDatabaseNew).insertAdapter.insertAndReturnId(connection, message)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<ReceivedMessage> = performSuspending(database, true, false, RuleQueries(18)) as List<ReceivedMessage>

    @Query("DELETE FROM receivedmessages WHERE id IN (:ids)")
    abstract suspend fun deleteByIds(ids: List<Int>)
}
