package app.rules3

import organization.TransactionKind

/** What a rule's message filter found in a message: the amount (digits), the matched text and the text to forward. */
data class RuleMatch(
    val matched: Boolean,
    val amount: String? = null,
    val status: String? = null,
    val groupText: String? = null,
    val smsContent: String? = null,
    val kind: TransactionKind? = null
)
