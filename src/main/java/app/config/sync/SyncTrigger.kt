package app.config.sync

/** What started a config sync; [label] is the name the sync's log lines carry. */
enum class SyncTrigger(val label: String) {
    STARTUP("startup"),
    FOREGROUND("foreground"),
    WORKMANAGER("workmanager"),
}
