/*
 * Defines the built-in manual-sender organization and decides whether an incoming sender matches a
 * manual-sender rule by comparing digit-normalized forms of both numbers.
 */
package organization

import app.billing.db.CommonUtils
import app.model.Organization
import app.model.Rule
import app.util.DateUtils

object SenderRules {
    /**
     * Organization used for the manual sender kind.
     */
    val MANUAL_SENDER: Organization = Organization(
        id = 2_000_000_000,
        name = "فرستنده دستی",
        senderNumber = emptyList(),
        kind = "ManualSender",
        hasUniqueIdInSms = true,
        iconName = "logo_ressid",
        orderNO = Int.MAX_VALUE
    )

    fun matchesRuleSender(rule: Rule, incomingSender: String): Boolean {
        // Rules that CommonUtils does not classify as manual sender never match, whatever the
        // digits.
        if (!CommonUtils.isManualSender(rule)) return false
        val ruleDigits = rule.filterUniqueValue.normalizeSenderDigits()
        val incomingDigits = incomingSender.normalizeSenderDigits()
        // Requiring non-empty digits stops two digitless values, which both normalize to "", from
        // counting as equal.
        return ruleDigits.isNotEmpty() && ruleDigits == incomingDigits
    }

    // Values without any ASCII digit normalize to an empty string.
    fun String.normalizeSenderDigits(): String =
        this.takeIf { text -> text.any { ch -> ch in '0'..'9' } }
            ?.let { DateUtils.normalizeDigits(it) }
            ?: ""
}
