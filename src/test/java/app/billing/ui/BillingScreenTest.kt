package app.billing.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import app.billing.db.CommonUtils
import app.core.AttributeHolder
import app.model.Rule
import app.model.UserSubscriptionEntity
import app.seed.DatabaseSeeder
import app.viewmodel.BillingViewModel
import com.melmenix.resid.android.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule as JUnitRule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import launcher.AppRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seed.ContextSeeder

// Tall enough for the two rows; at 360dp wide, Robolectric gives a dialog the whole screen's frame, and one with a text
// field then measures at 320 and 360dp by turns and never idles (the launcher sets useRequestedSize, as a phone does).
@RunWith(AppRunner::class)
@Config(qualifiers = "h780dp")
class BillingScreenTest {
    private val compose = createComposeRule()

    // The compose rule's host activity, ComponentActivity, is not in the app's manifest.
    @get:JUnitRule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        base
    }.around(compose)

    private val db get() = CommonUtils.db

    // The first start's seeding (plans, banks), [rules] bank rules, and a gold period when [gold].
    private fun start(rules: Int, gold: Boolean) = runBlocking {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        withContext(Dispatchers.IO) { db.clearAllTables() }
        db.withTransaction { listOf(DatabaseSeeder(2), DatabaseSeeder(0), DatabaseSeeder(1), ContextSeeder(app), DatabaseSeeder(3)).forEach { it.seed(db) } }
        val bank = db.organizationDao().getBanks().first().id
        for (i in 1..rules) db.ruleDao().insertRule(Rule(0, "فیلتر $i", "علی", "09120000000", bank, "300", "", false, false, null, true, null, true, false))
        val now = System.currentTimeMillis()
        if (gold) db.userSubscriptionDao().save(UserSubscriptionEntity(subscriptionId = 3, startedAt = now, expiresAt = now + 30 * 86_400_000L, isActive = true, updatedAt = now))
        compose.setContent { BillingScreen(BillingViewModel(AttributeHolder(app.container.billingRepository))) }
        compose.waitForIdle()
    }

    // Room answers on its own threads, in real time: wait for them, letting the UI catch up.
    private fun waitFor(done: () -> Boolean) {
        repeat(250) { compose.waitForIdle(); if (done()) return; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    private fun rules() = runBlocking { db.ruleDao().getAllRules() }

    @Test
    fun bottomBarSwitchesTheTabs() {
        start(rules = 1, gold = false)
        waitFor { shows("فیلتر\u200cهای پرکاربرد") }
        for (tab in listOf("پیام‌ها", "اشتراک", "پروفایل", "فیلترها")) {
            waitFor { shows(tab) }
            compose.onAllNodesWithText(tab)[0].performClick()
            compose.waitForIdle()
            assertEquals(tab == "فیلترها", shows("فیلتر\u200cهای پرکاربرد"))
        }
    }

    @Test
    fun rulesListTogglesRenamesEditsAndDeletes() {
        start(rules = 2, gold = true)
        waitFor { shows("فیلتر 1") && shows("فیلتر 2") }

        compose.onAllNodes(isToggleable())[0].performClick()
        waitFor { !rules().first { it.ruleName == "فیلتر 1" }.isActive }

        compose.onAllNodesWithContentDescription("حذف")[1].performClick()
        compose.onNodeWithText("تایید").performClick()
        waitFor { rules().size == 1 && compose.onAllNodesWithContentDescription("ویرایش").fetchSemanticsNodes().size == 1 }

        // The remaining row's edit opens its detail; its name's edit refuses an empty name.
        compose.onNodeWithContentDescription("ویرایش").performClick()
        waitFor { compose.onAllNodesWithContentDescription("ویرایش نام", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("ویرایش نام", useUnmergedTree = true).performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("")
        compose.onNodeWithText("تایید").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextReplacement("حقوق")
        compose.onNodeWithText("تایید").performClick()
        waitFor { rules().single().ruleName == "حقوق" }

        compose.onNodeWithContentDescription("ویرایش سقف مبلغ", useUnmergedTree = true).performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("500000")
        compose.onNodeWithText("تایید").performClick()
        waitFor { rules().single().amountLimit == "500000" }

        compose.onNodeWithContentDescription("ویرایش زمان", useUnmergedTree = true).performClick()
        compose.onNodeWithText("تعریف بازه زمانی").performClick()
        compose.onNodeWithText("ثبت و اعمال").performClick()
        compose.onNodeWithText("تأیید").performClick()
        waitFor { rules().single().hasSchedule }
        assertTrue(rules().single().schedule!!.contains("\"from\":\"08\""))
    }

    @Test
    fun addButtonWithoutSmsPermissionShowsThePermissionDialog() {
        start(rules = 2, gold = true)
        compose.onNodeWithContentDescription("افزودن").performClick()
        waitFor { shows("دسترسی به پیامک") }
    }

    @Test
    fun addButtonOverThePlansRuleLimitShowsTheLimitDialog() {
        start(rules = 2, gold = false)
        compose.onNodeWithContentDescription("افزودن").performClick()
        waitFor { shows("سقف فیلترهای پلن") }
    }
}
