package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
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
    val secondaryAction: (BankItem) -> Unit,
    val onCancel: () -> Unit,
    val onSheetClose: () -> Unit
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The column scope goes unused. Arguments are forwarded positionally, so their order must
        // match the parameter order of AccountSelectionContent.
        AccountSelectionContent(
            onDismiss,
            title,
            item,
            primaryAction,
            secondaryAction,
            onCancel,
            onSheetClose
        )
    }
}
