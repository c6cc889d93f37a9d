package app.config.sync

import app.billing.db.ProfileDao
import app.model.Profile

class ProfileFlowHolder(private val profileDao: ProfileDao) {
    /**
     * Observed once at construction; every collector shares this flow.
     */
    val profileFlow = profileDao.observeProfile()

    suspend fun updateProfile(profile: Profile) = profileDao.insertProfile(profile)

    // ClearRulesContinuation's clear: the table holds the one stored profile, whatever id is given.
    suspend fun clearProfile(id: String) = profileDao.clearProfile()
}
