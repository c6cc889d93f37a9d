package com.melmenix.resid.android.data.local.entities

/** One finished day's usage (metricDate yyyy-MM-dd) that AdTrace's daily_usage_summary has not had yet. */
data class AdtraceDailyMetric(
    val metricDate: String,
    val messagesForwarded: Int,
)
