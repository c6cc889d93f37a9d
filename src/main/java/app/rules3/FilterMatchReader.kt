package app.rules3

/**
 * RuleEngine's reading of a message filter's match. `FilterMatchReader(19)`, which RuleEngine keeps
 * and never calls, is one of the lambdas R8 merged into the same class.
 */
class FilterMatchReader(val kind: Int) {
    companion object {
        // The balance and its number ("مانده: 2,000,000"), within one line.
        private val BALANCE = Regex("[ \\t]*مانده[ \\t]*:?[ \\t]*[\\d,]+")

        /**
         * The match holds when the message carries the rule's unique value (its account, bill or
         * line number), if the rule has one. The amount is the digits of the first group that
         * [valueIndexes] names; the forwarded text leaves the balance out unless [remainShow].
         */
        fun read(match: MatchResult, body: String, uniqueValue: String, valueIndexes: String, remainShow: Boolean): RuleMatch {
            if (uniqueValue.isNotBlank() && !body.contains(uniqueValue.trim())) return RuleMatch(matched = false)
            val amount = valueIndexes.split(',').firstNotNullOfOrNull { it.trim().toIntOrNull() }
                ?.let { match.groupValues.getOrNull(it) }?.filter { it.isDigit() }?.ifEmpty { null }
            val content = if (remainShow) body else body.lines()
                .mapNotNull { line -> line.replace(BALANCE, "").takeIf { it.isNotBlank() || line.isBlank() } }
                .joinToString("\n")
            return RuleMatch(matched = true, amount = amount, groupText = match.value, smsContent = content)
        }
    }
}
