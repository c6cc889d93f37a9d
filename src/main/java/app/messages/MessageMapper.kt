package app.messages

import app.model.ForwardedLog
import app.model.ReceivedMessage
import app.service.category.DateTimeStripper
import app.service.category.ServiceTypeMapper
import tormeren.findRuleFilter
import presentation.LogEntry
import presentation.LogStatus
import presentation.FlowDirectionEnum as MessageDirection
import presentation.MessagePresentation
import presentation.ServiceGroup
import comparators.ComparatorFactory

/**
 * Builds the presentation list from received messages and forwarded logs.
 */
fun mapMessages(
    received: List<ReceivedMessage>,
    forwarded: List<ForwardedLog>
): List<MessagePresentation> {
    val receivedPresentations = received.map { msg ->
        val organization = ServiceTypeMapper.organizationsById[msg.encodedOrganizationId]
        val serviceTag = organization?.serviceType?.let { ServiceTypeMapper.toOrganizationKindOrNull(it) }
        val rule = findRuleFilter(msg.encodedFilterID)
        // The rule caption is shown only when its type matches the service kind, or when either
        // one is unknown.
        val filterValid = serviceTag == null || rule == null || rule.kind == serviceTag

        MessagePresentation(
            entry = LogEntry(LogStatus.RECEIVED_MESSAGE, msg.id),
            direction = MessageDirection.RECEIVED,
            tagText = rule?.caption?.takeIf { filterValid }
                ?: ServiceTypeMapper.toPersianLabel(serviceTag) ?: "نوع فیلتر نامشخص",
            organizationText = organization?.title ?: "سازمان نامشخص",
            sender = msg.smsSender,
            subTagText = null,
            messageText = msg.smsContent,
            timestamp = msg.receivedAt,
            status = "",
            colorTag = null,
            isFilterValid = true,
            group = ServiceTypeMapper.toServiceGroup(serviceTag),
            strippedMessageText = DateTimeStripper.stripDateTime(msg.smsContent)
        )
    }

    // Forwarded logs carry no organization or filter, so they get fixed unknown labels and the
    // GENERAL group.
    val forwardedPresentations = forwarded.map { log ->
        MessagePresentation(
            entry = LogEntry(LogStatus.FORWARDED_LOG, log.id),
            direction = MessageDirection.RECEIVED,
            tagText = "نوع فیلتر نامشخص",
            organizationText = "سازمان نامشخص",
            sender = null,
            subTagText = null,
            messageText = log.smsContent,
            timestamp = log.rcvTime,
            status = log.status,
            colorTag = null,
            isFilterValid = true,
            group = ServiceGroup.GENERAL,
            strippedMessageText = DateTimeStripper.stripDateTime(log.smsContent)
        )
    }

    // sortedWith is stable, so forwarded entries stay ahead of received ones when the comparator
    // ranks them equal.
    return (forwardedPresentations + receivedPresentations)
        .sortedWith(ComparatorFactory(7))
}
