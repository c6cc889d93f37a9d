package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.affiliate.RuleQueries
import app.model.Business

@Dao
abstract class BusinessDao(val database: RoomDatabase) {
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<Business> = performSuspending(database, true, false, RuleQueries(5)) as List<Business>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(businesses: List<Business>)
}
