package app.coroutines.internal

import kotlin.coroutines.CoroutineContext

class ContextKey<E: CoroutineContext.Element>(
    baseKey: CoroutineContext.Key<E>,
    val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    /**
     * Never itself a ContextKey, because a nested base key is replaced by its own base key.
     */
    val baseKey : CoroutineContext.Key<E>

    init {
        // Nested keys always point at the topmost base key.
        this.baseKey = if (baseKey is ContextKey<*>) baseKey.baseKey as CoroutineContext.Key<E> else baseKey
    }

}
