package app.billing

import app.billing.db.PendingPaymentRepository
import app.config.sync.PaymentSyncRepository
import app.model.PendingPayment
import store.billing.StoreBilling

/**
 * The container's store billing (billingRepository): the store's purchase flow, and a paid purchase
 * handed to the payment sync as a CREATED pending_payments row, which the sync takes through the
 * backend's request and verify to the user's new plan.
 */
class BillingRepository(
    val store: StoreBilling,
    private val pendingPayments: PendingPaymentRepository,
    private val paymentSync: Lazy<PaymentSyncRepository>,
) {
    /** Saves [purchase] for the payment sync and runs it; true once the backend has taken the payment. */
    suspend fun handOver(purchase: StoreBilling.Purchase): Boolean {
        pendingPayments.insertPayment(
            PendingPayment(0, purchase.productId, purchase.productId, purchase.purchaseToken, purchase.orderId,
                purchase.purchaseTime, null, "CREATED", 0, 0)
        )
        return paymentSync.value.syncPendingPayments()
    }
}
