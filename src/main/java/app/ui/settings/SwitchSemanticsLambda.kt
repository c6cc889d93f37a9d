/*
 * Marks a semantics node as a switch and gives screen readers one of two fixed state phrases,
 * chosen by checked.
 */
package app.ui.settings

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription

internal object SwitchSemanticsLambda {
    operator fun invoke(receiver: SemanticsPropertyReceiver, checked: Boolean) {
        receiver.role = Role.Switch
        receiver.stateDescription = if (checked) "روشن" else "خاموش"
    }
}
