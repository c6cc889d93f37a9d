package com.melmenix.resid.android.core.logging

/**
 * The app's logging surface; [DefaultAppLogger] routes each call to Logcat, Firebase and the log file.
 */
interface AppLogger {
    fun v(tag: String, message: String)
    fun d(tag: String, message: String)
    fun i(tag: String, message: String)
    fun w(tag: String, message: String, throwable: Throwable? = null)
    fun e(tag: String, message: String, throwable: Throwable? = null)
    fun wtf(tag: String, message: String, throwable: Throwable? = null)
}
