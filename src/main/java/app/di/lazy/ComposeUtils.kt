package app.di.lazy

import organization.TimeRange

object ComposeUtils {
    /** The locator's lazy slots: built on first read, on the thread that reads them. */
    @JvmStatic
    fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    /**
     * One range per weekday, Saturday first as the Persian week runs, each on from 08 to 17. The
     * day names are the ones ScheduleEvaluator matches against today's.
     */
    fun getPersianWeekdays(): List<TimeRange> =
        listOf("شنبه", "یکشنبه", "دوشنبه", "سه\u200cشنبه", "چهارشنبه", "پنج\u200cشنبه", "جمعه")
            .map { TimeRange(dayName = it, from = "08", to = "17", enabled = true) }
}
