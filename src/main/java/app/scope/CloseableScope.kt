package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * An [AutoCloseable] [CoroutineScope] that cancels its context when closed.
 */
class CloseableScope(coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {

    override val coroutineContext: CoroutineContext = coroutineContext
    override fun close() {
        // Cancels the context's Job, if there is one. Without a Job this does nothing.
        coroutineContext.cancel(null)
    }

}
