package app.auth.otp

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

// Moves focus to the next OTP field on the keyboard action
internal fun OtpActionHandler(
    focusRequesters: MutableList<FocusRequester?>,
    index: Int
): KeyboardActionScope.() -> Unit = {
    if (index < 3) {
        // Fields run 0 to 3, so the last field has no next field. The requester must be set, or
        // the !! throws.
        focusRequesters[index + 1]!!.requestFocus()
    }
}
