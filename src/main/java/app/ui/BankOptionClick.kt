package app.ui

/**
 * Click handlers that R8 merged into one class, [kind] selecting the body: ResultLambda's kinds.
 * Kind 2 is a bill picked in the wizard's menu, kind 3 an operator (ResultLambda's kinds 2 and 3);
 * kind 5 is the message log's delete of the selected rows, ResultLambda's kind 5 (the log's view
 * model, the selected keys, the selection mode and the all-selected flag).
 */
class BankOptionClick(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        ResultLambda(first, second, third, fourth, kind).invoke()
    }
}
