/*
 * Resume state for m_2.m, which StateFlowLambda uses to wait on shared.h(); it keeps the
 * predicate, result reference and collector across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.L
import app.flow2.m_2
import app.flow2.v_2

class EmitContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField
    var predicate: Function2<*, *, *>? = null

    @JvmField
    var resultRef: L? = null

    @JvmField
    var collector: v_2? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        // Re-entry passes null for both leading arguments, with the sign bit of label marking a
        // resumption.
        return m_2.m(null, null, this)
    }
}
