package com.melmenix.resid.android.core.logging

/**
 * Default [AppLogger] implementation that routes every message through up to
 * three independent outputs:
 *
 * 1. [LogcatLogger] — always active.
 * 2. [FirebaseLogWriter] — active only when priority ≥ [minFirebaseLevel] (default = WARN).
 * 3. [FileLogger] — active only if one is provided (default = null).
 */
class DefaultAppLogger(
    private val logcatLogger: LogcatLogger,
    private val firebaseLogWriter: FirebaseLogWriter,
    private val fileLogger: FileLogger? = null,
    private val minFirebaseLevel: LogPriority = LogPriority.WARN,
) : AppLogger {

    private fun dispatch(
        priority: LogPriority,
        tag: String,
        message: String,
        throwable: Throwable? = null,
    ) {
        // Logcat receives every message, whatever its priority.
        logcatLogger.log(priority, tag, message, throwable)
        // This relies on LogPriority ordering. With the default WARN, VERBOSE, DEBUG and INFO
        // messages never reach Firebase.
        if (priority >= minFirebaseLevel) {
            firebaseLogWriter.log(priority, tag, message, throwable)
        }
        // The file logger applies its own minLevel, independent of minFirebaseLevel, so by default
        // INFO reaches the file but not Firebase.
        fileLogger?.log(priority, tag, message, throwable)
    }

    override fun v(tag: String, message: String) =
        dispatch(LogPriority.VERBOSE, tag, message)

    override fun d(tag: String, message: String) =
        dispatch(LogPriority.DEBUG, tag, message)

    override fun i(tag: String, message: String) =
        dispatch(LogPriority.INFO, tag, message)

    override fun w(tag: String, message: String, throwable: Throwable?) =
        dispatch(LogPriority.WARN, tag, message, throwable)

    override fun e(tag: String, message: String, throwable: Throwable?) =
        dispatch(LogPriority.ERROR, tag, message, throwable)

    override fun wtf(tag: String, message: String, throwable: Throwable?) =
        dispatch(LogPriority.ASSERT, tag, message, throwable)
}
