package app.seed

import com.melmenix.resid.android.data.local.database.AppDatabaseNew

// One set of reference data that the start-up seeding writes, all seeders in one transaction.
interface DataSeeder {
    suspend fun seed(db: AppDatabaseNew)
}
