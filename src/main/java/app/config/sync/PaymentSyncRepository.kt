/*
 * Moves stored pending payments through a fixed status chain: CREATED, then REQUESTED, then
 * VERIFIED, then COMPLETED. syncPendingPayments reads the rows under a mutex and starts each row
 * at the step that matches its status. Each step saves the advanced row through the DAO before
 * calling the next step, so an error leaves the row at the last step that finished. A row that
 * fails is logged and gets a higher retry count and a new attempt time, and the loop moves on.
 */
package app.config.sync

import app.billing.db.PendingPaymentRepository
import app.di.CheckSubscriptionCoroutine
import app.model.PendingPayment
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.payment.PaymentApi
import com.melmenix.resid.android.data.local.remote.payment.PaymentRequest
import com.melmenix.resid.android.data.local.remote.payment.PaymentVerifyRequest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

class PaymentSyncRepository(
    private val dao: PendingPaymentRepository,
    private val api: PaymentApi,
    private val profileProvider: PaymentCache,
    private val logger: AppLogger,
    private val checkSubscription: CheckSubscriptionCoroutine
) {

    /**
     * Lets only one sync pass run at a time on this instance, so two callers never work on the
     * same rows together.
     */
    private val mutex = Mutex()

    private suspend fun requestPayment(payment: PendingPayment) {
        logger.i(TAG, "Payment request started row=${payment.id}")
        val profile = profileProvider.currentProfile()
        // The order id is sent as the track id; a null or blank one stops this row before any
        // network call.
        val trackId = payment.orderId?.takeIf { it.isNotBlank() }
            ?: reportInvariantViolation(payment, "missing track_id")
        // When there is no current profile, the code and mobile fields are sent as empty strings.
        val response = api.requestBazaarPayment(
            PaymentRequest(
                ressidCode = profile?.ressidId.orEmpty(),
                mobileNumber = profile?.phoneNumber.orEmpty(),
                description = "IAP purchase",
                amount = payment.productId,
                paymentProvider = "bazaar",
                trackId = trackId
            )
        )

        // A null or blank payment_id throws even when success is true; the catch in
        // syncPendingPayments handles it and the row stays CREATED.
        response.payment_id
            ?.takeIf { it.isNotBlank() }
            ?: error("Payment request returned no payment_id")

        if (!response.success) {
            error("Payment request was rejected")
        }

        // REQUESTED is saved with the payment id before verifying, so a later pass can resume at
        // verifyPayment without requesting again.
        val updated = payment.copy(paymentId = response.payment_id, status = "REQUESTED")
        dao.insertPayment(updated)

        logger.i(TAG, "Payment request succeeded row=${payment.id}; state=REQUESTED")
        verifyPayment(updated)
    }

    private suspend fun verifyPayment(payment: PendingPayment) {
        val trackId = payment.orderId?.takeIf { it.isNotBlank() }
            ?: reportInvariantViolation(payment, "missing track_id")
        val paymentId = payment.paymentId?.takeIf { it.isNotBlank() }
            ?: reportInvariantViolation(payment, "missing payment_id")
        logger.i(TAG, "Payment verify started row=${payment.id}")

        // The response is not read; only an exception from this call stops the row from being
        // marked VERIFIED.
        api.verifyBazaarPayment(
            PaymentVerifyRequest(
                paymentId = paymentId,
                trackId = trackId
            )
        )

        val updated = payment.copy(status = "VERIFIED")
        dao.insertPayment(updated)

        logger.i(TAG, "Payment verify succeeded row=${payment.id}; state=VERIFIED")
        syncSubscription(updated)
    }

    private suspend fun syncSubscription(payment: PendingPayment) {
        logger.i(TAG, "Subscription sync started row=${payment.id}")
        // A false result throws and leaves the row VERIFIED, so the next pass retries only this
        // check.
        val synced = checkSubscription()
        if (!synced) {
            error("Backend subscription synchronization failed")
        }

        logger.i(TAG, "Subscription sync succeeded row=${payment.id}")
        logger.i(TAG, "Subscription updated locally from backend row=${payment.id}")
        dao.insertPayment(payment.copy(status = "COMPLETED"))
        logger.i(TAG, "Purchase completed row=${payment.id}")
    }

    // Resumes every pending payment from its stored status; returns false if any row failed.
    suspend fun syncPendingPayments(): Boolean {
        return mutex.withLock {
            val payments = dao.getPendingPayments()
            var hadFailure = false

            payments.forEach { payment ->
                try {
                    // Each status picks up the chain where it stopped, and the steps then continue
                    // to COMPLETED within the same call.
                    when (payment.status) {
                        "CREATED" -> requestPayment(payment)
                        "REQUESTED" -> verifyPayment(payment)
                        "VERIFIED" -> syncSubscription(payment)
                        else -> reportInvariantViolation(payment, "unknown status ${payment.status}")
                    }

                } catch (e: Exception) {
                    // Cancellation is rethrown, so it does not count as a row failure; it ends the
                    // whole pass and the mutex is released.
                    if (e is CancellationException) {
                        throw e
                    }
                    hadFailure = true
                    logger.e(
                        TAG,
                        "Payment sync failed for row=${payment.id}, status=${payment.status}",
                        e
                    )
                    // Reading the row again keeps any status a step already saved; for example, a
                    // row that reached REQUESTED before verify failed is stored as REQUESTED with
                    // retryCount going from 0 to 1. The in-memory copy is used when no row is
                    // found.
                    val current = dao.findById(payment.id) ?: payment

                    dao.insertPayment(
                        current.copy(
                            retryCount = current.retryCount + 1,
                            lastAttempt = System.currentTimeMillis()
                        )
                    )
                }
            }

            // True only when no row failed; an empty pending list also gives true.
            !hadFailure
        }
    }

    /**
     * Returns Nothing, so it can end an elvis chain; it logs the full detail and then throws
     * IllegalStateException through error.
     */
    private fun reportInvariantViolation(payment: PendingPayment, reason: String): Nothing {
        val message = "Payment invariant violation for row=${payment.id}, status=${payment.status}: $reason"
        logger.e(TAG, message)
        error("Pending payment ${payment.id} violates payment invariant: $reason")
    }

    private companion object {
        const val TAG = "PaymentSyncRepository"
    }
}
