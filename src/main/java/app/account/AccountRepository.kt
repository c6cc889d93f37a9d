package app.account

import app.billing.db.ProfileDao
import app.model.Profile

/** Saves the signed-in account into the profile row, keeping the profile's other fields. */
class AccountRepository(private val dao: ProfileDao) {
    suspend fun saveAccount(persistRessidId: Boolean, userId: String, displayname: String, affiliateId: String) =
        saveProfile(dao, persistRessidId, userId, displayname, affiliateId)

    companion object {
        /**
         * [ressidDomain] is the name shown for the account and [affiliateLabel] the invite code it
         * used. Without [persistRessidId] a ressidId the profile holds already stays.
         */
        suspend fun saveProfile(
            dao: ProfileDao,
            persistRessidId: Boolean,
            ressidId: String,
            ressidDomain: String,
            affiliateLabel: String,
        ) {
            val stored = dao.getProfile()
            dao.insertProfile(
                Profile(
                    id = 0,
                    phoneNumber = stored?.phoneNumber ?: "",
                    fullName = ressidDomain,
                    businessId = stored?.businessId,
                    email = stored?.email ?: "",
                    ressidId = stored?.ressidId?.takeUnless { persistRessidId } ?: ressidId,
                    affiliateId = stored?.affiliateId,
                    usedAffiliateCode = affiliateLabel,
                ),
            )
        }
    }
}
