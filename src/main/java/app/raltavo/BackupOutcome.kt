package app.raltavo

/** What a rule backup run did. */
enum class BackupOutcome {
    UPLOADED,

    /** The rules are the ones last uploaded. */
    UNCHANGED,

    /** Nobody is signed in, so there is no backup to write. */
    SKIPPED,
    FAILED,
}
