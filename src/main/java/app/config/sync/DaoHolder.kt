package app.config.sync

import app.model.MessageFilter
import dao.MessageFilterDao
import organization.TransactionKind

/** The message filters' repository. */
class DaoHolder(private val messageFilterDao: MessageFilterDao) {
    /** Makes the messagefilters table hold exactly [plan] (see OrganizationRepository). */
    suspend fun applyCanonicalSnapshot(plan: List<MessageFilter>): CanonicalSyncStats =
        applySnapshot(messageFilterDao.getAll(), plan, MessageFilter::id, messageFilterDao::upsertAll, messageFilterDao::delete)

    /** The organization's filters whose keyword names [kind], in priority order (RuleEngine tries them so). */
    suspend fun getFiltersByKind(organizationId: Int, kind: TransactionKind): List<MessageFilter> =
        messageFilterDao.getAll().filter { it.organizationId == organizationId && it.keyword == kind.name }.sortedBy { it.priority }
}
