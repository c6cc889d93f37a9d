package app.rules3

import com.melmenix.resid.android.core.logging.AppLogger
import java.util.Calendar

class ScheduleEvaluator(val logger: AppLogger) {
    companion object {
        val dayNames = mapOf(
            Calendar.SATURDAY to "شنبه",
            Calendar.SUNDAY to "یکشنبه",
            Calendar.MONDAY to "دوشنبه",
            Calendar.TUESDAY to "سه\u200cشنبه",
            Calendar.WEDNESDAY to "چهارشنبه",
            Calendar.THURSDAY to "پنج\u200cشنبه",
            Calendar.FRIDAY to "جمعه"
        )

        // Keeps only the digits and pads them to two places; returns the input unchanged if no number remains
        fun normalizeNumber(s: String): String {
            // "9" becomes "09", and "09:30" becomes "930".
            val num = s.filter { it.isDigit() }.toIntOrNull()
            return if (num != null) "$num".padStart(2, '0') else s
        }
    }
}
