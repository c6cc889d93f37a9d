/*
 * Clears the owner's rule table, writes back any held pending payment rows, then runs the
 * continuation, in that order.
 */
package app.config.sync

import app.model.PendingPayment

class SyncPendingContinuation(
    private val owner: RaltaVoRepository,
    private val pendingRows: List<PendingPayment>,
    private val continuation: suspend () -> Unit
) {
    suspend fun run() {
        owner.ruleDao.deleteAll()

        if (pendingRows.isNotEmpty()) {
            owner.ruleDao.insertPayments(pendingRows)
        }

        continuation()
    }
}
