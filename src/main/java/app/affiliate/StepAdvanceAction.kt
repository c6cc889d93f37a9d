/*
 * Turns a ServiceFactory call and a step change into one no-argument callback that InviteContent
 * can remember and pass to buttons.
 */
package app.affiliate

import androidx.compose.runtime.MutableIntState
import app.di.ServiceFactory

/** Runs the handler, then moves the flow to step 2. */
internal class StepAdvanceAction(
    private val handler: ServiceFactory,
    private val stepState: MutableIntState,
    private val index: Int,
) : () -> Unit {
    /**
     * The handler runs first, so if it throws, stepState keeps its old step.
     */
    override fun invoke() {
        if (index != 0) {
            handler.invoke()
            stepState.intValue = 2
        } else {
            handler.invoke()
            stepState.intValue = 2
        }
    }
}
