package app.config.sync

/** What RaltaVoRepository.download found for a rule backup. */
sealed interface RestoreResult

/** The backend holds no backup under that name. */
data object EmptyResult : RestoreResult
