package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.forwarding.ForwardedLogWithOrganization
import app.messages.mapMessages
import app.service.category.DateTimeStripper
import app.service.category.ServiceTypeMapper
import com.melmenix.resid.android.data.local.database.AppDatabaseNew
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import presentation.FlowDirectionEnum
import presentation.LogEntry
import presentation.LogStatus
import presentation.MessagePresentation
import tormeren.findRuleFilter

/**
 * The message log's rows, kept up to date with the tables: the sent tab's (pendingLogs: this
 * phone's forwards with their organization, rule and amount) and the received tab's
 * (combinedState: the forwards other users sent here, and reported forwards whose SMS has not
 * come, through mapMessages).
 */
class LogsViewModel(private val db: AppDatabaseNew) : ViewModel() {
    val pendingLogs: StateFlow<List<MessagePresentation>> =
        db.invalidationTracker.createFlow("forwardedlogs", "organizations", "rules")
            .map { db.logDao().getLogsWithOrganization().map(::sentRow) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val combinedState: StateFlow<List<MessagePresentation>> =
        db.invalidationTracker.createFlow("receivedmessages", "forwardedlogs")
            .map { mapMessages(db.receivedMessageDao().getAll(), db.logDao().getPendingRemoteLogs()) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Deletes the rows whose keys are given, from whichever table each comes from. */
    suspend fun deleteLogs(keys: List<Any?>) {
        val entries = (pendingLogs.value + combinedState.value).filter { it.key in keys }.map { it.entry }
        db.logDao().deleteByIds(entries.filter { it.status == LogStatus.FORWARDED_LOG }.map { it.id })
        db.receivedMessageDao().deleteByIds(entries.filter { it.status == LogStatus.RECEIVED_MESSAGE }.map { it.id })
    }

    private fun sentRow(log: ForwardedLogWithOrganization) = MessagePresentation(
        entry = LogEntry(LogStatus.FORWARDED_LOG, log.id),
        direction = FlowDirectionEnum.SENT,
        tagText = log.filterID?.let(::findRuleFilter)?.caption ?: "نوع فیلتر نامشخص",
        organizationText = log.organizationName?.ifEmpty { null } ?: "سازمان نامشخص",
        sender = null,
        subTagText = log.ruleSource?.ifBlank { null },
        messageText = log.smsContent.orEmpty(),
        timestamp = log.rcvTime,
        status = log.status.orEmpty(),
        colorTag = null,
        isFilterValid = true,
        group = ServiceTypeMapper.toServiceGroup(log.organizationKind?.let(ServiceTypeMapper::toOrganizationKindOrNull)),
        strippedMessageText = DateTimeStripper.stripDateTime(log.smsContent.orEmpty()),
        target = log.targetName?.ifBlank { null } ?: log.smsTarget,
        amount = log.amount,
    )
}
