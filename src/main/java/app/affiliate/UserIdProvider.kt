package app.affiliate

import app.account.IdFormats
import app.config.sync.PaymentCache

/** The signed-in user's backend id (the stored profile's ressidId), which the invitation calls send. */
class UserIdProvider(private val paymentCache: PaymentCache) {
    suspend fun userId(): Long? = paymentCache.currentProfile()?.ressidId?.let { IdFormats.normalizeId(it).toLongOrNull() }
}
