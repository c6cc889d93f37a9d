package app.util

import java.util.Locale

/**
 * Text helpers of the Persian UI: digits shown as Persian digits, typed or received digits read as ASCII,
 * amounts grouped by thousands, Gregorian dates shown in the Persian (Jalali) calendar, phone numbers checked.
 */
object DateUtils {
    private const val PERSIAN_ZERO = '۰'
    private const val ARABIC_ZERO = '٠'

    /** ASCII digits become Persian digits; everything else stays. */
    fun localizeDigits(text: String): String =
        text.map { if (it in '0'..'9') PERSIAN_ZERO + (it - '0') else it }.joinToString("")

    fun toPersianDigits(text: String) = localizeDigits(text)

    fun toDisplayNumber(text: String) = localizeDigits(text)

    fun toLocalDigits(text: String) = localizeDigits(text)

    @JvmStatic
    fun toHourLabel(hour: String) = localizeDigits(hour)

    fun formatPhone(phone: String) = localizeDigits(phone)

    fun formatDate(date: String) = localizeDigits(date)

    fun formatForDisplay(text: String) = localizeDigits(text)

    /** Persian and Arabic-Indic digits become ASCII digits; everything else stays. */
    fun normalizeDigits(text: String): String = text.map {
        when (it) {
            in PERSIAN_ZERO..'۹' -> '0' + (it - PERSIAN_ZERO)
            in ARABIC_ZERO..'٩' -> '0' + (it - ARABIC_ZERO)
            else -> it
        }
    }.joinToString("")

    /** The digits of a typed number, as ASCII. */
    fun normalize(text: String) = normalizeDigits(text).filter { it in '0'..'9' }

    /** A contact's phone number without its spaces, dashes and brackets (a leading + stays). */
    fun normalizeNumber(number: String) = normalizeDigits(number).filter { it in '0'..'9' || it == '+' }

    /** Text as the message filters compare it: ASCII digits, Persian yeh and kaf for the Arabic ones. */
    fun normalizeText(text: String) = normalizeDigits(text).replace('ي', 'ی').replace('ك', 'ک')

    /** An Iranian mobile number: 09 and nine more digits. */
    fun isValidPhone(phone: String) = Regex("09[0-9]{9}").matches(phone)

    /** A whole number grouped by thousands in Persian digits ("5000000" → "۵,۰۰۰,۰۰۰"); other text stays. */
    fun formatNumber(text: String): String {
        val digits = normalizeDigits(text)
        if (digits.isEmpty() || digits.any { it !in '0'..'9' }) return text
        return localizeDigits(digits.reversed().chunked(3).joinToString(",").reversed())
    }

    fun parseAmount(text: String): Long = normalize(text).toLongOrNull() ?: 0L

    fun formatAmount(amount: Long) = formatNumber(amount.toString())

    fun formatAmount(amount: String) = formatAmount(parseAmount(amount))

    /** A schedule hour ("7", "09") as a clock time ("۰۷:۰۰"); a time with minutes keeps them. */
    fun formatTime(time: String): String {
        val ascii = normalizeDigits(time)
        return localizeDigits(if (ascii.contains(':')) ascii else ascii.padStart(2, '0') + ":00")
    }

    /** A Gregorian "yyyy/MM/dd" as the same date of the Persian calendar, "yyyy/MM/dd"; other text stays. */
    fun convertDate(date: String): String {
        val parts = normalizeDigits(date).split('/', '-').mapNotNull { it.toIntOrNull() }
        if (parts.size != 3 || parts[1] !in 1..12) return date
        val (gy, gm, gd) = parts
        val monthStarts = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthStarts[gm - 1]
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        val jm = if (days < 186) 1 + days / 31 else 7 + (days - 186) / 30
        val jd = 1 + if (days < 186) days % 31 else (days - 186) % 30
        return "%04d/%02d/%02d".format(Locale.US, jy, jm, jd)
    }
}
