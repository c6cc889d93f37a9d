package app.config.sync

import app.billing.db.ProfileDao

class ProfileFlowHolder(private val profileDao: ProfileDao) {
    /**
     * Observed once at construction; every collector shares this flow.
     */
    val profileFlow = profileDao.observeProfile()
}
