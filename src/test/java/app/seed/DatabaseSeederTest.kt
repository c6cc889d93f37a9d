package app.seed

import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import database.DatabaseFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import seed.ContextSeeder

@RunWith(RobolectricTestRunner::class)
class DatabaseSeederTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun newDatabaseGetsTheSeededRowsOnceEach() = runBlocking {
        val db = DatabaseFactory.build(context)
        // The first start's full seeding, as AppStartupManager runs it; then a later start's.
        val firstRun = listOf(DatabaseSeeder(2), DatabaseSeeder(0), DatabaseSeeder(1), ContextSeeder(context), DatabaseSeeder(3))
        val laterRun = listOf(DatabaseSeeder(0), DatabaseSeeder(1), DatabaseSeeder(3))
        for (seeders in listOf(firstRun, laterRun)) {
            db.withTransaction { seeders.forEach { it.seed(db) } }
        }

        assertEquals(21, db.organizationDao().getBanks().size)
        assertEquals("بانک ملی", db.organizationDao().getBanks().first().name)
        assertEquals(2_000_000_000, db.organizationDao().getFirstByKind("ManualSender")?.id)
        assertEquals(7, db.accountDao.getAll().size)
        assertEquals(10, db.faqDao().getFaqs().size)
        val plans = db.subscriptionDao.getAll().associateBy { it.productId }
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8), plans.values.map { it.subscriptionId }.sorted())
        assertEquals(20, plans.getValue("ressid.sub.365.platinum").numberOfRules)
        assertEquals(null, plans.getValue("ressid.sub.90.platinum").dailyTransactionLimit)
        db.close()
    }
}
