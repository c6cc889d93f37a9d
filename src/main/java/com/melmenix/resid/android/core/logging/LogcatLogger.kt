package com.melmenix.resid.android.core.logging

/**
 * Mirrors FirebaseLogWriter.log's parameters, but discards every call, throwables included.
 */
class LogcatLogger {

    // Console output is disabled; this logger writes nothing.
    @Suppress("UNUSED_PARAMETER")
    fun log(priority: LogPriority, tag: String, message: String, throwable: Throwable? = null) {
        // no-op: Logcat logging is disabled.
    }
}
