package com.melmenix.resid.android.core.firebase

/**
 * Composite contract that combines [AnalyticsMonitor] and [CrashMonitor].
 */
interface AppMonitor : AnalyticsMonitor, CrashMonitor
