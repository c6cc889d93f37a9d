/*
 * Wraps one of two account-selection composables, with their arguments captured at construction,
 * as a plain composable function. variant 0 picks AccountSelectionSheet and any other value picks
 * AccountSelectionContent. Both receive the same view model, initial value, selected bank and
 * callbacks.
 */
package app.ui.sheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import app.compose.Casts.unsafeCast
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
     * The incoming changed value is not used; the call recomposes with the captured arguments.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // No skip check is made, so every invocation composes the chosen composable.
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
        // The content variant takes no dismiss parameter, so onDismiss is passed as its onBack
        // callback.
        when (variant) {
            0 -> AccountSelectionSheet(
                viewModel = viewModel,
                initialValue = initialValue,
                selectedBank = selectedBank,
                onBankSelected = onBankSelected,
                onAccountNumberChanged = onAccountNumberChanged,
                onNext = onNext,
                onDismiss = onDismiss,
            )
            else -> AccountSelectionContent(
                viewModel = viewModel,
                initialValue = initialValue,
                selectedBank = selectedBank,
                onBankSelected = onBankSelected,
                onAccountNumberChanged = onAccountNumberChanged,
                onNext = onNext,
                onBack = onDismiss,
            )
        }
        })(composer, 0)
    }
}
