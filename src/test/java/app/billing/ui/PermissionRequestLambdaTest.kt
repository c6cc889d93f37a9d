package app.billing.ui

import android.Manifest
import android.app.Activity
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.navbar.MainTab
import app.seed.DatabaseSeeder
import app.sync.SyncTestGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The add button's flow (AddButtonClick, the bar's add and the home's kinds all launch it). */
@RunWith(RobolectricTestRunner::class)
class PermissionRequestLambdaTest {
    private val graph = SyncTestGraph()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val sms = arrayOf(Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS)
    private val limitDialog = mutableStateOf(false)
    private val settingsDialog = mutableStateOf(false)
    private val smsDialog = mutableStateOf(false)
    private val addRuleKey = mutableIntStateOf(0)
    private val tab = mutableStateOf<MainTab?>(MainTab.Rules)

    private suspend fun CoroutineScope.add() = PermissionRequestLambda(
        graph.subscriptionRepository, activity, sms, limitDialog, addRuleKey, tab, activity, settingsDialog, smsDialog,
    ).invoke(this)

    // The limit and the missing permission's dialogs: BillingScreenTest, through the bar's add button.
    @Test
    fun underThePlansRulesWithSmsPermissionItOpensTheWizard() = runBlocking {
        DatabaseSeeder(3).seed(graph.db)
        shadowOf(activity.application).grantPermissions(*sms)
        add()
        assertEquals(listOf(1, MainTab.Add, false, false), listOf(addRuleKey.intValue, tab.value, limitDialog.value, settingsDialog.value))
        graph.db.close()
    }
}
