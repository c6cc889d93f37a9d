package app.auth.otp

import androidx.compose.runtime.MutableIntState

/**
 * The profile tab's step moves (InviteContent): kind 3 opens the account form (step 1), kind 6
 * goes from the invited users back to the invitations (step 2), every other kind back to step 0.
 */
class StepResetAction(private val stepState: MutableIntState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        stepState.intValue = when (kind) {
            3 -> 1
            6 -> 2
            else -> 0
        }
    }
}
