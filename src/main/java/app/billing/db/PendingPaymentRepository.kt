package app.billing.db

import androidx.room.util.performSuspending
import app.affiliate.RuleQueries
import app.model.PendingPayment
import com.melmenix.resid.android.data.local.database.AppDatabaseNew

/**
 * Writes pending payments through the Room database.
 */
class PendingPaymentRepository(@JvmField val database: AppDatabaseNew) {
    @JvmField val insertAdapter = MultiEntityInsertAdapter(5)
    @JvmField val updateAdapter: MultiEntityDeleteOrUpdateAdapter

    init {
        MultiEntityDeleteOrUpdateAdapter(6)
        updateAdapter = MultiEntityDeleteOrUpdateAdapter(7)
    }

    /**
     * Runs the insert through Room's suspending helper as a write (isReadOnly false) inside a
     * transaction (inTransaction true). A row with the same id is replaced, so a payment saved
     * again with a new status updates its row.
     */
    suspend fun insertPayment(payment: PendingPayment) {
        performSuspending(database, false, true) { insertAdapter.insert(it, payment) }
    }

    // Payments not yet COMPLETED or FAILED.
    @Suppress("UNCHECKED_CAST")
    suspend fun getPendingPayments(): List<PendingPayment> =
        performSuspending(database, true, false, RuleQueries(15)) as List<PendingPayment>

    suspend fun findById(id: Long): PendingPayment? = performSuspending(database, true, false, RoomBlockInvoker(id, 0)) as PendingPayment?
}
