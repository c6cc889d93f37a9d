package app.subscription

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import app.billing.BillingRepository
import app.billing.db.PendingPaymentRepository
import app.core.AttributeHolder
import app.di.CheckSubscriptionCoroutine
import app.config.sync.PaymentSyncRepository
import app.invite.PaymentEvent
import app.invite.PaymentViewModel
import app.invite.Redirect
import app.invite.RequestPaymentCoroutine
import app.seed.DatabaseSeeder
import app.sync.SyncTestGraph
import app.viewmodel.BillingState
import app.viewmodel.BillingViewModel
import com.melmenix.resid.android.data.local.remote.payment.PaymentApi
import com.melmenix.resid.android.data.local.remote.payment.PaymentRepository
import com.melmenix.resid.android.data.local.remote.subscription.SubscriptionPlan
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import store.billing.StoreBilling

/** Buying a plan: on the gateway's page (request, the page, the check on return) and through the store. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val graph = SyncTestGraph()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val gold = SubscriptionPlan("3", "GOLD1", 150_000, "ressid.sub.30.gold")

    @Before
    fun seedPlans() = runBlocking { DatabaseSeeder(3).seed(graph.db) }

    @After
    fun close() = graph.db.close()

    private suspend fun noPlan() = assertEquals(null, graph.db.userSubscriptionDao().activeSubscription.first())

    @Test
    fun theGatewaysPaymentIsCheckedOnReturnAndEndsUnpaid() = runBlocking {
        val viewModel = PaymentViewModel(graph.prefs, PaymentRepository(graph.retrofit.create(PaymentApi::class.java), graph.logger))
        RequestPaymentCoroutine(viewModel, "9123456789", "09123456789", gold).run()
        val page = viewModel.state.value as Redirect
        assertEquals(listOf(true, viewModel.trackId), listOf(page.url.contains(viewModel.trackId!!), graph.prefs.trackId))

        // Back from the page the screen resumes; its observer checks the stored track id.
        activity.lifecycle.addObserver(LifecycleEventHandler(0, graph.prefs, viewModel))
        repeat(100) { if (viewModel.state.value is PaymentEvent.LoadingEvent) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        assertEquals(PaymentEvent.ErrorEvent("پرداخت تایید نشد"), viewModel.state.value)
        assertEquals(listOf(null, null), listOf(graph.prefs.trackId, viewModel.trackId))
        noPlan()
    }

    @Test
    fun theStoresPurchaseEndsUnpaid() = runBlocking {
        val payments = PendingPaymentRepository(graph.db)
        val sync = lazy {
            PaymentSyncRepository(payments, graph.retrofit.create(PaymentApi::class.java), graph.paymentCache, graph.logger, CheckSubscriptionCoroutine(graph.userSync))
        }
        val viewModel = BillingViewModel(AttributeHolder(BillingRepository(StoreBilling(graph.context), payments, sync)))
        BillingStartEffect(viewModel)
        viewModel.launchPurchase(activity.activityResultRegistry, gold.productID, "9123456789")

        val processing = mutableStateOf(true)
        var shown: String? = null
        BillingStateEffect(viewModel, { shown = it }, mutableStateOf(viewModel.billingState.value), processing, mutableStateOf(""))
        assertEquals(listOf(true, "پرداخت ناموفق", false, BillingState.Idle), listOf(viewModel.billingEvents.value, shown, processing.value, viewModel.billingState.value))
        assertEquals(emptyList<Any>(), payments.getPendingPayments())
        noPlan()
    }
}
