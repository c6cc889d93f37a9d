package app.subscription

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.billing.db.CommonUtils
import app.billing.db.PendingPaymentRepository
import app.billing.ui.BillingScreen
import app.compose.withComponentActivity
import app.core.AttributeHolder
import app.model.Profile
import app.startup2.ListLength
import app.viewmodel.BillingViewModel
import com.melmenix.resid.android.MyApplication
import com.melmenix.resid.android.data.local.remote.BackendStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import launcher.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's plans tab: the database's plans under their duration tabs, bought online and through the store. */
@RunWith(AppRunner::class)
@Config(qualifiers = "h780dp")
class SubscriptionScreenTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule val rules = withComponentActivity(compose)

    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    @Test
    fun aPickedPlanPaidOnlineOrInTheStoreEndsUnpaid() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS)
        BackendStandIn.retrofit()
        val db = CommonUtils.db
        runBlocking {
            withTimeout(30_000) { ListLength.deferred.await() }
            db.profileDao().insertProfile(Profile(0, "09123456789", "", null, "", "9123456789", null, null))
        }
        compose.setContent { BillingScreen(BillingViewModel(AttributeHolder(app.container.billingRepository))) }
        waitFor("اشتراک")
        compose.onAllNodes(hasText("اشتراک"))[0].performClick()
        waitFor("۱۵۰,۰۰۰ تومان")
        click("۹۰ روزه")
        waitFor("۸۴۰,۰۰۰ تومان")

        // Online, for the picked plan (not the preselected one): the gateway's page opens; back in the app the
        // payment is checked and found unpaid.
        click("طلایی")
        click("پرداخت آنلاین")
        assertEquals("4", app.container.settingsStore().prefs.getString("pending_plan_id", null))
        compose.waitUntil(10_000) { shadowOf(compose.activity).peekNextStartedActivity() != null }
        assertTrue(shadowOf(compose.activity).nextStartedActivity.dataString!!.contains("payments/pay/"))
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        waitFor("پرداخت ناموفق")
        assertEquals(null, app.container.settingsStore().trackId)
        compose.onNodeWithText("تایید").performClick()

        // The store answers unpaid too.
        click("پلاتینیوم")
        click("خرید از فروشگاه")
        waitFor("پرداخت ناموفق")
        runBlocking {
            assertEquals(null, db.userSubscriptionDao().activeSubscription.first())
            assertEquals(emptyList<Any>(), PendingPaymentRepository(db).getPendingPayments())
        }
    }
}
