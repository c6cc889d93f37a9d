package app.billing.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Update
import androidx.room.Upsert
import androidx.room.util.performSuspending
import app.affiliate.RuleQueries
import app.bank.BankItem
import app.model.Organization

@Dao
@Suppress("UNCHECKED_CAST")
abstract class OrganizationDao(val database: RoomDatabase) {
    @Upsert
    abstract suspend fun upsertAll(organizations: List<Organization>)

    @Update
    abstract suspend fun updateAll(organizations: List<Organization>)

    suspend fun getOperators(): List<BankItem> = performSuspending(database, true, false, RuleQueries(12)) as List<BankItem>

    suspend fun getBills(): List<BankItem> = performSuspending(database, true, false, RuleQueries(13)) as List<BankItem>

    suspend fun getBanks(): List<BankItem> = performSuspending(database, true, false, RuleQueries(14)) as List<BankItem>

    suspend fun getFirstByKind(kind: String): BankItem? = performSuspending(database, true, false, StoreQuery(kind, 0)) as BankItem?

    @Query("SELECT * FROM organizations")
    abstract suspend fun getAll(): List<Organization>

    @Delete
    abstract suspend fun delete(organizations: List<Organization>)
}
