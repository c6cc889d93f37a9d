package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.RoomDatabase
import androidx.room.Upsert
import androidx.room.util.performSuspending
import app.affiliate.RuleQueries
import app.model.MessageFilter

@Dao
abstract class MessageFilterDao(val db: RoomDatabase) {
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<MessageFilter> = performSuspending(db, true, false, RuleQueries(11)) as List<MessageFilter>

    @Upsert
    abstract suspend fun upsertAll(filters: List<MessageFilter>)

    @Delete
    abstract suspend fun delete(filters: List<MessageFilter>)
}
