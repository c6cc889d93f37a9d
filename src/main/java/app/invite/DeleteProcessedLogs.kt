package app.invite

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Deletes the selected message log rows (the keys of their MessagePresentations). */
class DeleteProcessedLogs(
    private val viewModel: LogsViewModel,
    private val keys: List<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteLogs(keys)
}
