/*
 * Starts feeding the upstream into shared according to startPolicy: c0_2.a collects at once,
 * c0_2.b waits on shared.h() first, and any other policy drives collection through commands.
 */
package app.flow2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.flow2.c0_2
import app.flow2.d0_2
import app.flow2.m0_2
import app.flow2.m_2

class StateFlowLambda(
    val startPolicy: d0_2,
    val upstream: Flow<Any?>,
    val shared: m0_2,
    val initialValue: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // c0_2.a: collect right away
        if (startPolicy === c0_2.a) {
            upstream.collect(shared)
            return
        }
        // any policy other than c0_2.b is driven by its command flow
        if (startPolicy !== c0_2.b) {
            // The policy maps shared.h() to commands, and StateTransitionLambda handles each one
            // by collecting, ignoring, or resetting shared to initialValue.
            val commands = m_2.j(startPolicy.a(shared.h()))
            val onCommand = StateTransitionLambda(upstream, shared, initialValue)
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                m_2.i(commands, onCommand, continuation)
            }
            return
        }
        // c0_2.b: wait for the first matching h() value, then collect
        val counts = shared.h()
        val predicate = L(2, null)
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            m_2.m(counts, predicate, continuation)
        }
        // Collection begins only after m_2.m resumes, so shared receives nothing from upstream
        // before then.
        upstream.collect(shared)
    }
}
