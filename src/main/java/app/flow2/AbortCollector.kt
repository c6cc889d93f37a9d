/*
 * Captures an emitted value into result.a, then stops the flow by throwing AbortFlowException
 * owned by this collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow2

import kotlin.jvm.internal.L
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/** Stores the first emitted value and aborts the collection. */
class AbortCollector(
    val result: L,
    val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                result.a = value
                // Throwing right after the store means a later emission cannot overwrite result.a.
                throw AbortFlowException(this)
            }
            else -> {
                result.a = value
                throw AbortFlowException(this)
            }
        }
    }
}
