package app.config.sync

import app.billing.db.OrganizationDao
import app.model.Organization

class OrganizationRepository(private val organizationDao: OrganizationDao) {
    suspend fun getBanks() = organizationDao.getBanks()
    suspend fun getBills() = organizationDao.getBills()
    suspend fun getOperators() = organizationDao.getOperators()
    suspend fun getAll() = organizationDao.getAll()

    /**
     * Makes the organizations table hold exactly [plan]: new rows inserted, changed rows updated in
     * place (so their rules stay), rows missing from the plan deleted.
     */
    suspend fun applyCanonicalSnapshot(plan: List<Organization>): CanonicalSyncStats =
        applySnapshot(organizationDao.getAll(), plan, Organization::id, organizationDao::upsertAll, organizationDao::delete)
}

/** Writes the difference between the [stored] rows and the [plan], matched by [key], and counts it. */
internal suspend fun <T, K> applySnapshot(
    stored: List<T>,
    plan: List<T>,
    key: (T) -> K,
    upsert: suspend (List<T>) -> Unit,
    delete: suspend (List<T>) -> Unit,
): CanonicalSyncStats {
    val storedByKey = stored.associateBy(key)
    val planKeys = plan.mapTo(HashSet(), key)
    val changed = plan.filter { storedByKey[key(it)] != it }
    val inserted = changed.count { key(it) !in storedByKey }
    val removed = stored.filter { key(it) !in planKeys }
    if (changed.isNotEmpty()) upsert(changed)
    if (removed.isNotEmpty()) delete(removed)
    return CanonicalSyncStats(inserted, changed.size - inserted, removed.size)
}
