/*
 * Applies one edit of an OTP digit field to the shared four-slot list of digits, then moves focus
 * and may submit. A four-character value in the first field fills every slot at once. Otherwise
 * only a single digit or a deletion is accepted, and anything else is ignored. Each accepted
 * change sends the joined code to onOtpChange, and submitOtp runs on the full-paste path or once
 * every slot holds one character.
 */
package app.auth.otp

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

internal fun onValueChange(
    index: Int,
    keyboardController: SoftwareKeyboardController?,
    buttonFocusRequester: FocusRequester,
    onOtpChange: (String) -> Unit,
    focusRequesters: MutableList<FocusRequester?>,
    otpValues: MutableState<List<String>>,
    showError: MutableState<Boolean>,
    enabled: Boolean,
    coroutineScope: CoroutineScope,
    onSubmit: suspend CoroutineScope.() -> Unit,
    newValue: String
) {
    // The edit goes into a copy, and the copy is then assigned as the new list.
    val newOtpValues: MutableList<String> =
        ArrayList<String>(otpValues.value)
    // A full code typed or pasted into the first field fills all fields
    if (index == 0 && newValue.length == 4) {
        // This writes to slots 0 to 3, so otpValues must already hold at least four entries.
        newValue.forEachIndexed { idx, char ->
            if (idx < 4) newOtpValues[idx] = char.toString()
        }
        otpValues.value = newOtpValues
        keyboardController?.hide()
        buttonFocusRequester.requestFocus()
        onOtpChange(newOtpValues.joinToString(""))
        showError.value = false
        submitOtp(enabled, coroutineScope, onSubmit, otpValues, showError)

        return
    }

    // Any other multi-character value, such as "12" in the third field, is dropped and nothing
    // changes.
    if (newValue.length > 1) return

    // A non-digit single character is ignored; an empty value is accepted as a deletion.
    if (!newValue.isEmpty() && !newValue.all { it.isDigit() }) return

    newOtpValues[index] = newValue
    otpValues.value = newOtpValues

    showError.value = false

    // For example, a digit in index 1 moves focus to index 2, and clearing index 2 moves it back
    // to index 1. Clearing index 0 keeps focus where it is. The neighbouring FocusRequester must
    // be non-null, or the !! throws.
    if (!newValue.isEmpty() && index < 3) {
        focusRequesters[index + 1]!!.requestFocus()
    } else if (!newValue.isEmpty() && index == 3) {
        keyboardController?.hide()
        buttonFocusRequester.requestFocus()
    } else if (newValue.isEmpty() && index > 0) {
        focusRequesters[index - 1]!!.requestFocus()
    }

    onOtpChange(newOtpValues.joinToString(""))

    // For example, ["1","2","","4"] with "3" typed into index 2 fills every slot and submits. A
    // deletion always leaves one slot empty, so it never submits.
    if (newOtpValues.all { it.length == 1 }) {
        submitOtp(enabled, coroutineScope, onSubmit, otpValues, showError)
    }
}
