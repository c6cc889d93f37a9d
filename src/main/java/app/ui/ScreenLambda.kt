package app.ui

import app.bank.BankItem

/** The bank sheet's confirm: hands on the picked bank (if one is) and the typed account number, then goes on. */
class ScreenLambda(
    private val onBankSelected: (BankItem) -> Unit,
    private val onNext: () -> Unit,
    private val selectedBank: BankItem?,
    private val onAccountNumberChanged: (String) -> Unit,
    private val accountNumber: String,
) : () -> Unit {
    override fun invoke() {
        selectedBank?.let(onBankSelected)
        onAccountNumberChanged(accountNumber)
        onNext()
    }
}
