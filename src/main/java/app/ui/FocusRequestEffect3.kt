/*
 * Calls requestFocus on the given requester only when the sheet's current item is enabled and
 * AccountExpansion.unwrapBoolean returns true for shouldFocus.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.bank.BankItem

fun FocusRequestEffect3(
    focusRequester: FocusRequester,
    sheetState: State<BankItem?>,
    shouldFocus: MutableState<Boolean>
) {
    // A null sheet value makes the safe call yield null, which is not equal to true, so no focus
    // request is made.
    if (sheetState.value?.isEnabled == true && AccountExpansion.unwrapBoolean(shouldFocus)) {
        focusRequester.requestFocus()
    }
}
