package app.config.sync

/** Why a config sync failed; its name is what the preferences record. */
enum class SyncFailureReason {
    CONCURRENT_SYNC,
    TIMEOUT,
    NETWORK,
    HTTP_ERROR,
    UNKNOWN,
    VALIDATION_FAILED,
    DATABASE_ERROR,
}
