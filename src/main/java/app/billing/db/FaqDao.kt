package app.billing.db

import androidx.room.Dao
import androidx.room.RoomDatabase
import androidx.room.Upsert
import androidx.room.util.performSuspending
import app.affiliate.RuleQueries
import app.model.Faq

@Dao
@Suppress("UNCHECKED_CAST")
abstract class FaqDao(val database: RoomDatabase) {
    @Upsert
    abstract suspend fun upsert(faq: Faq)

    suspend fun all(): List<Faq> = performSuspending(database, true, false, RuleQueries(7)) as List<Faq>

    // Rows of category "FAQ".
    suspend fun getFaqs(): List<Faq> = performSuspending(database, true, false, RuleQueries(8)) as List<Faq>
}
