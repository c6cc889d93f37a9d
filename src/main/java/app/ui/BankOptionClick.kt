package app.ui

/**
 * Click handlers that R8 merged into one class, [kind] selecting the body. Kind 5 is the message
 * log's delete of the selected rows, ResultLambda's kind 5 (the log's view model, the selected
 * keys, the selection mode and the all-selected flag).
 */
class BankOptionClick(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 5) ResultLambda(first, second, third, fourth, 5).invoke()
    }
}
