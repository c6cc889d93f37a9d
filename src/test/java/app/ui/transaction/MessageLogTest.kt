package app.ui.transaction

import android.content.ClipboardManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.core.content.edit
import app.billing.db.CommonUtils
import app.billing.ui.FreeTrialStartAction
import app.config.sync.ConfigSnapshotStore
import app.config.sync.RuleRepository
import app.config.sync.SubscriptionRepository
import app.invite.LogsViewModel
import app.invite.RuleOverviewViewModel
import app.model.ForwardedLog
import app.model.ReceivedMessage
import app.navbar.MainTab
import app.seed.DatabaseSeeder
import com.melmenix.resid.android.MyApplication
import kotlinx.coroutines.runBlocking
import launcher.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import storage.PreferenceStore

/** The message log as the main screen's Logs tab shows it (SubscriptionScreen over LogsViewModel). */
@RunWith(AppRunner::class)
class MessageLogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val db get() = CommonUtils.db
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun close() {
        activity.destroy()
    }

    private fun click(text: String) = compose.onAllNodes(hasText(text) or hasContentDescription(text)).onFirst().performClick()

    private fun awaitShown(text: String, shown: Boolean = true) =
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == shown }

    @Test
    fun theTabsListTheRowsACodeIsCopiedAndSelectedRowsAreDeleted() = runBlocking {
        DatabaseSeeder(2).seed(db)
        db.logDao().deleteByIds(db.logDao().getLogsWithOrganization().map { it.id })
        db.receivedMessageDao().deleteByIds(db.receivedMessageDao().getAll().map { it.id })
        val now = System.currentTimeMillis()
        db.logDao().insert(ForwardedLog(0, "09121234567", "علی", "واریز: 1,500,000", now, null, 1, "Deposit", "1500000", filterID = "100"))
        db.receivedMessageDao().insert(ReceivedMessage(0, "09351234567", "کد ورود شما: 4821", now, 38, "87"))
        val prefs = PreferenceStore(app)
        prefs.sharedPrefs.edit { putString(prefs.currencyUnitKey, "تومان") }

        val rules = RuleRepository(db.ruleDao())
        val overview = RuleOverviewViewModel(SubscriptionRepository(db.subscriptionDao(), db.userSubscriptionDao(), rules), ConfigSnapshotStore(db.configSnapshotDao()), rules)
        val trial = FreeTrialStartAction(app.container, mutableIntStateOf(0), mutableStateOf(MainTab.Logs), 0)
        val logs = LogsViewModel(db)
        activity.setup().get().setContent { SubscriptionScreen(logs, overview, {}, trial) }

        // Sent: the forward to its recipient, its amount in toman as the setting says.
        click("ارسالی")
        awaitShown("علی")
        awaitShown("۱۵۰,۰۰۰")
        awaitShown("تومان")

        // Received: another user's forward with a code, which is copied.
        click("دریافتی")
        awaitShown("کپی کد")
        click("کپی کد")
        assertEquals("4821", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)

        // Selected and deleted, the row goes; the sent one stays.
        click("انتخاب")
        click("دولت من")
        click("حذف")
        awaitShown("کپی کد", shown = false)
        assertEquals(emptyList<Any>(), db.receivedMessageDao().getAll())
        assertEquals(1, db.logDao().getLogsWithOrganization().size)
    }
}
