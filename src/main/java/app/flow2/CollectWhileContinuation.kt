/*
 * Holds the state for a suspended m_2.n call; on resume it stores the outcome and hands itself
 * back to m_2.n.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.L
import app.flow2.m_2

class CollectWhileContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField
    var resultRef: L? = null

    @JvmField
    var collector: AbortCollector? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Raising the sign bit of label flags the call as resumed, not as a fresh start.
        this.label = this.label or Int.MIN_VALUE
        return m_2.n(null, this)
    }
}
