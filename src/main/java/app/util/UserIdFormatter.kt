package app.util

object UserIdFormatter {
    /** A full name as (first name, last name): its first word and the rest, e.g. "علی رضا احمدی" → ("علی", "رضا احمدی"). */
    fun splitName(fullName: String): Pair<String, String> {
        val parts = fullName.trim().split(Regex("\\s+"), limit = 2)
        return parts[0] to parts.getOrElse(1) { "" }
    }
}
