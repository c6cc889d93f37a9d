package app.codes

import app.util.DateUtils

/** Finds a one-time code in a message: a number of 4 to 8 digits in a text that speaks of a code or password. */
object DigitCodeFinder {
    private val codeWords = Regex("کد|رمز|code|otp|password", RegexOption.IGNORE_CASE)
    private val code = Regex("(?<![\\d,/:.])\\d{4,8}(?![\\d,/:.])")

    fun findCode(text: String): String? {
        val normalized = DateUtils.normalizeDigits(text)
        if (!codeWords.containsMatchIn(normalized)) return null
        return code.find(normalized)?.value
    }
}
