package app.ui.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * R8-merged semantics block of the settings rows; kind 3, the only one the code names, is a
 * toggle's: SwitchSemanticsLambda (the switch role and its on/off state).
 */
internal class WordTransitionLambda(
    private val checked: Boolean,
    private val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = SwitchSemanticsLambda(receiver, checked)
}
