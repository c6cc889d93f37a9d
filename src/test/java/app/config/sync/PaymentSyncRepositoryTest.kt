package app.config.sync

import app.billing.db.PendingPaymentRepository
import app.di.CheckSubscriptionCoroutine
import app.model.PendingPayment
import app.sync.SyncTestGraph
import com.melmenix.resid.android.data.local.remote.payment.PaymentApi
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentSyncRepositoryTest {
    private val graph = SyncTestGraph()

    @After
    fun close() = graph.db.close()

    @Test
    fun storePurchaseIsRequestedAndStaysUnverifiedWhileTheGatewaySaysUnpaid() = runBlocking {
        graph.signIn(Random.nextLong(9_000_000_000, 9_999_999_999).toString())
        val payments = PendingPaymentRepository(graph.db)
        val orderId = "order-${Random.nextLong(1, Long.MAX_VALUE)}"
        payments.insertPayment(PendingPayment(0, "3", "ressid.sub.30.gold", "token", orderId, 5L, null, "CREATED", 0, 0L))
        val sync = PaymentSyncRepository(
            payments, graph.retrofit.create(PaymentApi::class.java), graph.paymentCache, graph.logger,
            CheckSubscriptionCoroutine(graph.userSync),
        )

        assertFalse(sync.syncPendingPayments())

        val row = payments.getPendingPayments().single()
        assertEquals(listOf("REQUESTED", 1), listOf(row.status, row.retryCount))
        assertEquals(true, row.paymentId?.isNotBlank())
    }
}
