/*
 * Stores a submitted code and its received and total counts into shared Compose state, then sets
 * the step to 3 so the next recomposition shows the screen that reads them.
 */
package app.affiliate

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class CodeSubmitHandler(
    private val affiliateIdState: MutableState<String>,
    private val receivedState: MutableIntState,
    private val totalState: MutableIntState,
    private val stepState: MutableIntState,
) : Function3<String, Int, Int, Unit> {
    override fun invoke(code: String, received: Int, total: Int) {
        affiliateIdState.value = code
        receivedState.intValue = received
        totalState.intValue = total
        stepState.intValue = 3
    }
}
