package app.config.sync

import app.seed.DatabaseSeeder
import app.sync.SyncTestGraph
import com.melmenix.resid.android.data.local.remote.config.AppConfigApi
import kotlinx.coroutines.runBlocking
import organization.SenderRules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class AppConfigSyncTest {
    private val graph = SyncTestGraph()
    private val db = graph.db
    private val prefs = graph.prefs

    @After
    fun close() = db.close()

    private fun configSync(retrofit: Retrofit) = AppConfigSync(
        retrofit.create(AppConfigApi::class.java), db, OrganizationRepository(db.organizationDao()), DaoHolder(db.messageFilterDao()),
        prefs, graph.logger, listOf(SenderRules.MANUAL_SENDER), emptyList(),
    )

    @Test
    fun backendConfigReplacesTheStoredOrganizationsAndFilters() = runBlocking {
        DatabaseSeeder(2).seed(db)
        val manualRule = graph.addRule("دستی").copy(organizationId = SenderRules.MANUAL_SENDER.id)
        db.ruleDao().updateRule(manualRule)
        db.organizationDao().upsertAll(listOf(SenderRules.MANUAL_SENDER.copy(id = 999, name = "gone")))

        val result = configSync(graph.retrofit).sync(SyncTrigger.STARTUP)

        assertEquals(listOf(true, 1, 60), listOf(result.success, result.organizationsDeleted, result.messageFiltersInserted))
        assertEquals(40, db.organizationDao().getAll().size)
        assertEquals(60, db.messageFilterDao().getAll().size)
        assertEquals(listOf(manualRule), db.ruleDao().getAllRulesSync())
        assertEquals(result.backendConfigVersion, prefs.reader.getInt(prefs.backendConfigVersionKey, -1))
    }

    @Test
    fun unreachableBackendIsRecordedAsARetryableFailure() = runBlocking {
        val nothingListens = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").addConverterFactory(GsonConverterFactory.create()).build()
        repeat(2) { configSync(nothingListens).sync(SyncTrigger.WORKMANAGER) }
        val result = configSync(nothingListens).sync(SyncTrigger.WORKMANAGER)

        assertEquals(listOf(false, true, SyncFailureReason.NETWORK, 3), listOf(result.success, result.retryable, result.failureReason, result.consecutiveFailures))
        assertEquals("NETWORK", prefs.reader.getString(prefs.failureReasonKey, null))
        assertEquals(3, prefs.reader.getInt(prefs.consecutiveFailuresKey, 0))
    }
}
