/*
 * Lowers the shared seconds state by one each second until it reaches zero.
 */
package app.auth.otp

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Counts the remaining seconds down to zero, one per second
internal class ResendCountdown(
    private val secondsRemaining: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val remaining = secondsRemaining
        // A starting value of 60 takes about sixty seconds; zero or below returns at once.
        while (remaining.intValue > 0) {
            delay(1000L)
            remaining.intValue = remaining.intValue - 1
        }
    }

}
