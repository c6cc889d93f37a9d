package presentation

import app.codes.DigitCodeFinder
import organization.TransactionKind

/** Which way a message went: sent on by a rule, or received from another user's forward. */
enum class FlowDirectionEnum { RECEIVED, SENT }

/** The kind of service a message comes from; the message log shows amounts for banks and bills. */
enum class ServiceGroup { BANK, BILL, OPERATOR, GENERAL }

/** The table a message log row comes from. */
enum class LogStatus { RECEIVED_MESSAGE, FORWARDED_LOG }

/** A message log row's table and id. */
data class LogEntry(val status: LogStatus, val id: Int)

/**
 * One row of the message log. mapMessages builds the received tab's rows, LogsViewModel the sent
 * tab's (with the target and amount of the forward); TransactionItem reads them under its own
 * names (organization, ruleType, source, content, style), and [key] names the row in a selection.
 */
data class MessagePresentation(
    val entry: LogEntry,
    val direction: FlowDirectionEnum,
    val tagText: String,
    val organizationText: String,
    val sender: String?,
    val subTagText: String?,
    val messageText: String,
    val timestamp: Long,
    val status: String,
    val colorTag: Int?,
    val isFilterValid: Boolean,
    val group: ServiceGroup,
    val strippedMessageText: String,
    val target: String? = null,
    val amount: String? = null,
) {
    val key: String get() = "${entry.status}:${entry.id}"
    val organization: String get() = organizationText
    val ruleType: String get() = tagText
    val source: String? get() = subTagText
    val content: String get() = messageText
    val style: ServiceGroup get() = group
    val otpCode: String? get() = DigitCodeFinder.findCode(messageText)
    val amountPositive: Boolean get() = status == TransactionKind.Deposit.name
}
