package app.plan.status

import app.seed.DatabaseSeeder
import app.sync.SyncTestGraph
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionManagerTest {
    private val graph = SyncTestGraph()
    private val db = graph.db
    private val manager = graph.subscriptionManager
    private val day = 86_400_000L

    @Before
    fun seedPlans() = runBlocking { DatabaseSeeder(3).seed(db) }

    @After
    fun close() = db.close()

    private suspend fun systemActive() = db.ruleDao().getAllRulesSync().map { it.ruleName to it.systemActive }

    @Test
    fun withoutAPlanTheWhitePlanLimitsRules() = runBlocking {
        val first = graph.addRule("a")
        graph.addRule("b")
        val scheduled = graph.addRule("c", advanced = true)

        assertEquals(RuleAccessResult.LimitReached, manager.checkRuleAccess(first.copy(isActive = false), activeRuleCount = 1))
        assertEquals(RuleAccessResult.AdvancedRequired, manager.checkRuleAccess(scheduled, activeRuleCount = 1))
        assertEquals(listOf(false, true), listOf(manager.isWithinLimit(1), manager.isWithinLimit(0)))
        assertEquals(listOf(false, true), listOf(manager.isWithinFreeLimit(30), manager.isWithinFreeLimit(29)))
        assertEquals(false, manager.isSystemActive())

        manager.syncSubscription()
        assertEquals(listOf("a" to true, "b" to false, "c" to false), systemActive())
        assertEquals(FreeExpiredState("WHITE"), manager.getPlanStatus(1))
    }

    @Test
    fun aPaidPlanActivatesRulesUntilItExpires() = runBlocking {
        graph.addRule("a")
        graph.addRule("b", advanced = true)
        manager.syncSubscription()

        manager.updateLimit(3, System.currentTimeMillis() + 10 * day)
        assertEquals(listOf("a" to true, "b" to true), systemActive())
        assertEquals(ActiveState("طلایی", 10), manager.getPlanStatus(2))
        assertEquals(RuleLimitReached("طلایی"), manager.getPlanStatus(5))

        val period = db.userSubscriptionDao().activeSubscription.first()!!
        db.userSubscriptionDao().save(period.copy(startedAt = 0, expiresAt = System.currentTimeMillis() - day))
        assertEquals(PaidExpiredState("طلایی"), manager.getPlanStatus(2))
        manager.refreshSubscriptionFlow()
        assertEquals(listOf("a" to true, "b" to false), systemActive())
        assertEquals(FreeExpiredState("WHITE"), manager.getPlanStatus(2))
    }
}
