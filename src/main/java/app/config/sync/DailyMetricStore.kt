package app.config.sync

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melmenix.resid.android.core.analytics.AnalyticsManager
import com.melmenix.resid.android.core.analytics.ResidEvent
import com.melmenix.resid.android.data.local.entities.AdtraceDailyMetric
import dao.ForwardedLogDao
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The days whose usage is still to be sent, kept in their own preferences file until flushToBackend hands each to
 * analytics as daily_usage_summary (Firebase and AdTrace). The mutex keeps each read-change-write of the list whole.
 */
class DailyMetricStore(
    context: Context,
    private val logDao: ForwardedLogDao,
    private val analytics: AnalyticsManager,
) {
    private val prefs = context.getSharedPreferences("adtrace_daily_metrics", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val mutex = Mutex()

    private fun pending(): List<AdtraceDailyMetric> =
        gson.fromJson(prefs.getString(KEY_PENDING, null) ?: "[]", object : TypeToken<List<AdtraceDailyMetric>>() {}.type)

    private fun save(pending: List<AdtraceDailyMetric>) {
        prefs.edit().putString(KEY_PENDING, gson.toJson(pending)).apply()
    }

    /**
     * Counts the messages forwarded on [metricDate], the day in the zone [timezoneBasis], and keeps it to be sent.
     * A day at or before the last one counted is left, so each day is counted and sent once.
     */
    suspend fun touchMetric(metricDate: String, timezoneBasis: String) = mutex.withLock {
        // yyyy-MM-dd sorts as the dates do.
        if (metricDate <= prefs.getString(KEY_LAST_DATE, "")!!) return@withLock
        val zone = TimeZone.getTimeZone(timezoneBasis)
        val start = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = zone }.parse(metricDate)!!.time
        val end = Calendar.getInstance(zone).apply { timeInMillis = start; add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        save(pending() + AdtraceDailyMetric(metricDate, logDao.countBetween(start, end)))
        prefs.edit().putString(KEY_LAST_DATE, metricDate).apply()
    }

    /** Sends every kept day; returns how many were sent. */
    suspend fun flushToBackend(timezoneBasis: String): Int {
        val pending = mutex.withLock { pending() }
        pending.forEach { uploadPending(it, timezoneBasis) }
        return pending.size
    }

    /** Sends one day as daily_usage_summary, then drops it from the kept days. */
    suspend fun uploadPending(metric: AdtraceDailyMetric, timezoneBasis: String) = mutex.withLock {
        analytics.track(ResidEvent.DailyUsageSummary(metric.messagesForwarded, metric.metricDate, timezoneBasis))
        save(pending() - metric)
    }

    companion object {
        private const val KEY_PENDING = "pending"
        private const val KEY_LAST_DATE = "last_metric_date"
    }
}
