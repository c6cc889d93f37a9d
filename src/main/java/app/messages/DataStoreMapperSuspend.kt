package app.messages

import app.model.ForwardedLog
import app.model.ReceivedMessage
import app.service.category.DateTimeStripper
import app.service.category.ServiceTypeMapper
import tormeren.RuleFilters
import presentation.LogEntry
import presentation.LogStatus
import presentation.MessageDirection
import presentation.MessagePresentation
import presentation.ServiceGroup
import continuation.PrefsWithKeys
import preferences.MutablePrefs
import preferences.PrefKey
import preferences.PrefsSnapshot
import prefkeys.stringSetKey
import comparators.ComparatorFactory

/**
 * Copies the legacy preference entries that the snapshot does not contain yet
 * into a new set of preferences.
 */
fun mapPrefs(
    legacy: PrefsWithKeys,
    datastore: PrefsSnapshot
): MutablePrefs {
    val datastoreNames = datastore.toMap().keys.map { it.name }
    // A null key set means every legacy entry is eligible for migration.
    val legacyValues = legacy.prefs.all
        .filterKeys { key -> legacy.keys?.contains(key) ?: true }

    // Sets are copied into new sets before being written.
    val normalized = legacyValues.mapValues { (_, value) ->
        if (value is Set<*>) value.toSet() else value
    }

    // Keys already present in the snapshot keep their snapshot value, so legacy data never
    // overwrites them.
    val missingInDatastore = normalized.filterKeys { key ->
        key !in datastoreNames
    }

    val writable = MutablePrefs(datastore.toMap().toMutableMap(), mustCommit = false)

    // Values of any type not listed here are dropped silently.
    missingInDatastore.forEach { (key, value) ->
        when (value) {
            is Boolean -> writable[PrefKey(key)] = value
            is Float -> writable[PrefKey(key)] = value
            is Int -> writable[PrefKey(key)] = value
            is Long -> writable[PrefKey(key)] = value
            is String -> writable[PrefKey(key)] = value
            is Set<*> -> {
                // The cast is unchecked, so non-string elements only fail later when they are
                // read.
                @Suppress("UNCHECKED_CAST")
                writable[stringSetKey(key)] = value as Set<String>
            }
        }
    }

    // The merged entries are returned in a new instance with mustCommit set to true.
    return MutablePrefs(writable.toMap().toMutableMap(), mustCommit = true)
}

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
        val rule = RuleFilters.findById(msg.encodedFilterId)
        // The rule caption is shown only when its type matches the service kind, or when either
        // one is unknown.
        val filterValid = serviceTag == null || rule == null || rule.type == serviceTag

        MessagePresentation(
            entry = LogEntry(LogStatus.RECEIVED_MESSAGE, msg.id),
            direction = MessageDirection.RECEIVED,
            tagText = rule?.caption?.takeIf { filterValid }
                ?: ServiceTypeMapper.toPersianLabel(serviceTag) ?: "نوع فیلتر نامشخص",
            organizationText = organization?.title ?: "سازمان نامشخص",
            sender = msg.sender,
            subTagText = null,
            messageText = msg.smsContent,
            timestamp = msg.rcvTime,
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
