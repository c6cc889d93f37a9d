/*
 * Adapts the bottom sheet's column-scoped content slot into a Function3 object that holds seven
 * values and, when invoked, passes them in declaration order to AccountSelectionContent.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast
import app.invite.InviteViewModel
import app.bank.BankItem

// ─── Bottom Sheet Wrapper ─────────────────────────────────────────────────────

/**
 * Content lambda of the ModalBottomSheet; passes the captured values on to
 * [AccountSelectionContent].
 */
class BottomSheetContent(
    val onDismiss: InviteViewModel,
    val title: String,
    val item: BankItem,
    val primaryAction: (BankItem) -> Unit,
    val secondaryAction: (String) -> Unit,
    val onCancel: () -> Unit,
    val onSheetClose: () -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The ColumnScope receiver is not used. The composable lambda is cast to a (Composer, Int)
     * function and called with the caller's composer and 0 as its changed mask, so the incoming
     * changed flags are not forwarded.
     */
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        unsafeCast<(Composer, Int) -> Unit>(@Composable { AccountSelectionContent(
            onDismiss,
            title,
            item,
            primaryAction,
            secondaryAction,
            onCancel,
            onSheetClose
        ) })(composer, 0)
    }
}
