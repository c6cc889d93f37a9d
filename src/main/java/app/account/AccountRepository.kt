package app.account

import app.billing.db.ProfileDao
import app.model.Profile

/** Saves the signed-in account into the profile row, keeping the profile's other fields. */
class AccountRepository(private val dao: ProfileDao) {
    suspend fun saveAccount(persistRessidId: Boolean, userId: String, displayname: String, affiliateId: String, phone: String? = null) =
        saveProfile(dao, persistRessidId, userId, displayname, affiliateId, phone)

    companion object {
        /**
         * [ressidDomain] is the name shown for the account and [affiliateLabel] the invite code it
         * used. Without [persistRessidId] a ressidId the profile holds already stays; a null [phone] keeps
         * the stored number (the plans tab's online payment reads it).
         */
        suspend fun saveProfile(
            dao: ProfileDao,
            persistRessidId: Boolean,
            ressidId: String,
            ressidDomain: String,
            affiliateLabel: String,
            phone: String? = null,
        ) {
            val stored = dao.getProfile()
            dao.insertProfile(
                Profile(
                    id = 0,
                    phoneNumber = phone ?: stored?.phoneNumber ?: "",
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
