package com.melmenix.resid.android.core.logging

/**
 * Severity levels for app logs.
 */
enum class LogPriority {
    /**
     * FirebaseLogWriter records non-fatals only for ERROR and ASSERT.
     */
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
}
