package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.screens.TermsDialogKt
import app.screens.ConfirmDialogKt

// Restart lambda for the terms dialog (kind 0) or the confirmation dialog (other kinds).
class DialogContent(private val bankName: String, private val onDismiss: () -> Unit, private val flags: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            // Both dialogs take the same bankName and onDismiss. The low bit forces recomposition.
            0 -> TermsDialogKt.invoke(bankName, onDismiss, p1, updateChangedFlags(flags or 0b1))
            else -> ConfirmDialogKt.invoke(bankName, onDismiss, p1, updateChangedFlags(flags or 0b1))
        }
    }
}
