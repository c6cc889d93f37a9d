package app.ui

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.telephony.SmsManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.billing.db.CommonUtils
import app.config.sync.ConfigSnapshotStore
import app.config.sync.RuleRepository
import app.config.sync.SubscriptionRepository
import app.invite.RuleFilterViewModel
import app.invite.RuleOverviewViewModel
import app.invite.ViewModelFactory
import app.model.Rule as RuleRow
import com.melmenix.resid.android.MyApplication
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.delay
import launcher.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The add-rule wizard, from its picker to the saved rule, as the main screen's add tab shows it. */
@RunWith(AppRunner::class)
@Config(qualifiers = "fa-w360dp-h780dp")
class AddRuleWizardTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private lateinit var activity: ComponentActivity

    private fun open() {
        // The start-up run seeds the plans and banks; then a gold period, which opens the custom schedule.
        runBlocking {
            withTimeout(30_000) {
                while (CommonUtils.db.subscriptionDao().getAll().isEmpty() || CommonUtils.db.organizationDao().getBanks().isEmpty()) delay(50)
            }
        }
        runBlocking { app.container.subscriptionManager.updateLimit(3, System.currentTimeMillis() + 86_400_000L) }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val db = CommonUtils.db
            val ruleRepository = RuleRepository(db.ruleDao())
            val subscriptionRepository = SubscriptionRepository(db.subscriptionDao(), db.userSubscriptionDao(), ruleRepository)
            val overview: RuleOverviewViewModel =
                viewModel(factory = ViewModelFactory(subscriptionRepository, ConfigSnapshotStore(db.configSnapshotDao()), ruleRepository))
            val editor: RuleFilterViewModel =
                viewModel(factory = viewModelFactory { initializer { RuleFilterViewModel(ruleRepository, app.container.analyticsManager) } })
            SubscriptionScreen({}, editor, null, overview)
        }
        compose.waitForIdle()
    }

    @Test
    fun bankRuleWithATypedRecipientAndACustomSchedule() {
        open()
        click("بانک (پیامک های واریز و برداشت)")
        click("بانک را انتخاب کنید")
        click("بانک ملت")
        click("تایید")
        switches()[0].performClick()
        switches()[1].performClick()
        click("تایید و ادامه")
        // No recipient, no going on.
        continueButton().assertIsNotEnabled()
        fields()[0].performTextInput("09121234567")
        fields()[1].performTextInput("علی")
        continueButton().assertIsEnabled()
        click("تایید و ادامه")
        click("تعریف بازه زمانی")
        // Friday off: Saturday to Thursday, 8 to 17.
        switches()[6].performClick()
        click("ثبت و اعمال")
        val rule = create()
        assertEquals(
            listOf("بانک ملت - واریز | برداشت - علی", "علی", "09121234567", "300", true, true),
            listOf(rule.ruleName, rule.targetUserName, rule.targetUserNumber, rule.filterId, rule.hasSchedule, rule.isActive),
        )
        assertEquals(6, Regex("\"enabled\":true").findAll(rule.schedule!!).count())
        assertEquals(listOf("09121234567", "پیام تست رسید :)"), sentSms())
    }

    @Test
    fun manualSenderRuleWithARecipientFromContacts() {
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        open()
        click("تعریف فیلتر بر اساس شماره فرستنده")
        fields()[0].performTextInput("فروشگاه")
        fields()[1].performTextInput("3000123")
        click("تایید")
        compose.onNodeWithContentDescription("Select Contact").performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Contacts.CONTACT))
        compose.waitForIdle()
        click("تایید و ادامه")
        click("تایید و ادامه")
        val rule = create()
        assertEquals(
            listOf("مریم", "09351112233", 2000000000, "MANUAL_SENDER", "3000123", false),
            listOf(rule.targetUserName, rule.targetUserNumber, rule.organizationId, rule.filterId, rule.filterUniqueValue, rule.hasSchedule),
        )
        assertEquals(listOf("09351112233", "پیام تست رسید :)"), sentSms())
    }

    // A bill or an operator is picked in the type step's menu (a bill with its id): the rule gets the organisation and
    // the filter that its sender's messages are matched by.
    @Test
    fun billRuleThroughTheTypeStep() {
        open()
        click("قبض")
        fields()[0].performTextInput("09131234567")
        click("تایید و ادامه")
        click("قبض گاز")
        compose.onNode(hasSetTextAction() and hasText("شناسه قبض", substring = true)).performTextInput("4455667788")
        click("تایید و ادامه")
        val bill = create()
        assertEquals(listOf(31, "1002", "4455667788"), listOf(bill.organizationId, bill.filterId, bill.filterUniqueValue))
    }

    @Test
    fun operatorRuleThroughTheTypeStep() {
        open()
        click("شارژ")
        fields()[0].performTextInput("09131234567")
        click("تایید و ادامه")
        click("همراه اول")
        click("تایید و ادامه")
        val operator = create()
        assertEquals(listOf(33, "1100"), listOf(operator.organizationId, operator.filterId))
    }

    /** The summary's create: the success dialog shows once the rule is in the database. */
    private fun create(): RuleRow {
        click("ایجاد فیلتر")
        compose.waitUntil(10_000) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("فیلتر شما با موفقیت ساخته شد").fetchSemanticsNodes().isNotEmpty()
        }
        return runBlocking { CommonUtils.db.ruleDao().getAllRules() }.maxBy { it.id }
    }

    @Suppress("DEPRECATION")
    private fun sentSms() = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams.let { listOf(it.destinationAddress, it.text) }

    private fun switches() = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch))
    private fun fields() = compose.onAllNodes(hasSetTextAction())
    private fun continueButton() = compose.onAllNodes(hasText("تایید و ادامه") and hasClickAction())[0]

    private fun click(text: String) {
        val node = compose.onAllNodesWithText(text, useUnmergedTree = true)[0]
        runCatching { node.performScrollTo() }
        node.performClick()
        compose.waitForIdle()
    }

    /** A contacts provider with one contact, مریم, and her number twice (two spellings of one number). */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            if (uri == CONTACT) MatrixCursor(arrayOf("_id", "display_name")).apply { addRow(arrayOf("7", "مریم")) }
            else MatrixCursor(arrayOf("data1")).apply { addRow(arrayOf("0935 111 2233")); addRow(arrayOf("09351112233")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            val CONTACT: Uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")
        }
    }
}
