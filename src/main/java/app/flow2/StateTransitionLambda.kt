package app.flow2

import kotlinx.coroutines.flow.Flow
import app.flow2.b0_2
import app.flow2.m0_2
import app.flow2.m_2

/** Reacts to one command by its ordinal: 0 collects the upstream, 1 does nothing, 2 resets. */
class StateTransitionLambda(
    val upstream: Flow<Any?>,
    val shared: m0_2,
    val initialValue: Any?,
) : suspend (b0_2) -> Unit {

    override suspend fun invoke(command: b0_2) {
        when (command.ordinal) {
            0 -> upstream.collect(shared)
            1 -> Unit
            2 -> {
                // m_2.b means there is no initial value, so reset goes through shared.a() instead
                // of j.
                if (initialValue === m_2.b) {
                    shared.a()
                    // a() does not return normally here
                    throw NullPointerException()
                }
                shared.j(initialValue)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
