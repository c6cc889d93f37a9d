package com.melmenix.resid.android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.domain.CurrentTimeProvider
import app.domain.TimeZoneProvider
import com.melmenix.resid.android.MyApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CancellationException

/**
 * Once a day (MyApplication schedules it as adtrace_daily_metrics): counts the day that ended before this run, in the
 * device's time zone, and sends every day not sent yet as daily_usage_summary.
 */
class AdtraceDailyMetricsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val container = (applicationContext as MyApplication).container
        val zone = TimeZoneProvider()
        val yesterday = Calendar.getInstance(zone).apply { timeInMillis = CurrentTimeProvider(); add(Calendar.DAY_OF_MONTH, -1) }
        val metricDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = zone }.format(yesterday.time)
        return try {
            container.dailyMetricStore.touchMetric(metricDate, zone.id)
            val sent = container.dailyMetricStore.flushToBackend(zone.id)
            container.appLogger.i(TAG, "Daily metrics sent: $sent day(s), last $metricDate")
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            container.appLogger.e(TAG, "Daily metrics failed", e)
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "AdtraceDailyMetricsWorker"
    }
}
