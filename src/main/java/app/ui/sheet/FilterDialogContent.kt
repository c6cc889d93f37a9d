package app.ui.sheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.bank.BankItem
import app.invite.InviteViewModel

class FilterDialogContent(
    val viewModel: InviteViewModel,
    val initialValue: String,
    val selectedBank: BankItem?,
    val onBankSelected: (BankItem) -> Unit,
    val onAccountNumberChanged: (String) -> Unit,
    val onNext: () -> Unit,
    val onDismiss: () -> Unit,
    val updateFlags: Int,
    val variant: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is not used; flags captured in updateFlags are passed on instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // OR-ing in 1 sets bit 0 before the flags go on. For example, updateFlags = 0x10 becomes
        // 0x11.
        when (variant) {
            // Variant 0 shows the sheet. Any other value shows the content, with onDismiss wired
            // to onBack.
            0 -> AccountSelectionSheet(
                viewModel = viewModel,
                initialValue = initialValue,
                selectedBank = selectedBank,
                onBankSelected = onBankSelected,
                onAccountNumberChanged = onAccountNumberChanged,
                onNext = onNext,
                onDismiss = onDismiss,
                composer = composer,
                changed = updateChangedFlags(updateFlags or 1)
            )
            else -> AccountSelectionContent(
                viewModel = viewModel,
                initialValue = initialValue,
                selectedBank = selectedBank,
                onBankSelected = onBankSelected,
                onAccountNumberChanged = onAccountNumberChanged,
                onNext = onNext,
                onBack = onDismiss,
                composer = composer,
                changed = updateChangedFlags(updateFlags or 1)
            )
        }
    }
}
