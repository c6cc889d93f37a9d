package app.config.sync

import app.billing.db.ProfileDao
import app.model.Profile

/** The signed-in user's profile, as the payment and user syncs read it. */
class PaymentCache(val dao: ProfileDao) {
    suspend fun currentProfile(): Profile? = dao.getProfile()
}
