package app.config.sync

import app.model.MessageFilter
import dao.MessageFilterDao

/** The message filters' repository. */
class DaoHolder(private val messageFilterDao: MessageFilterDao) {
    /** Makes the messagefilters table hold exactly [plan] (see OrganizationRepository). */
    suspend fun applyCanonicalSnapshot(plan: List<MessageFilter>): CanonicalSyncStats =
        applySnapshot(messageFilterDao.getAll(), plan, MessageFilter::id, messageFilterDao::upsertAll, messageFilterDao::delete)
}
