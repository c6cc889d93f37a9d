package app.navbar

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import app.config.sync.ConfigSnapshotStore
import app.config.sync.RuleRepository
import app.invite.RuleOverviewViewModel
import app.plan.status.FreeExpiredState
import app.seed.DatabaseSeeder
import app.sync.SyncTestGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionStatusCardTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val graph = SyncTestGraph()

    @After
    fun close() = graph.db.close()

    @Test
    fun aUserOnTheFreePlanIsAskedToRenew() {
        runBlocking { DatabaseSeeder(3).seed(graph.db) }
        val viewModel = RuleOverviewViewModel(graph.subscriptionRepository, ConfigSnapshotStore(graph.db.configSnapshotDao()), RuleRepository(graph.db.ruleDao()))
        var renew = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { SubscriptionStatusCard(viewModel.overviewState.collectAsState().value, { renew++ }, true) }

        // The plan status is computed off the main thread (Room); the card starts at the view model's first value.
        repeat(50) { if (viewModel.overviewState.value != FreeExpiredState("WHITE")) { compose.waitForIdle(); Thread.sleep(100) } }
        assertEquals(FreeExpiredState("WHITE"), viewModel.overviewState.value)
        compose.onNodeWithText("اشتراک طلایی رایگان شما به پایان رسید", substring = true).assertExists()
        compose.onNode(hasText("تمدید اشتراک") and hasClickAction()).performClick()
        assertEquals(1, renew)
    }
}
