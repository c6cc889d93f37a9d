package app.auth.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.util.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fills the code fields from an ACTION_OTP_RECEIVED broadcast, whose "otp" extra holds the code
 * read from an SMS, and submits it as a code pasted into the first field would be.
 */
class OtpBroadcastReceiver(
    private val onOtpChange: (String) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val buttonFocusRequester: FocusRequester,
    private val otpValues: MutableState<List<String>>,
    private val showError: MutableState<Boolean>,
    private val enabled: Boolean,
    private val coroutineScope: CoroutineScope,
    private val onSubmit: suspend CoroutineScope.() -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val code = DateUtils.normalize(intent.getStringExtra("otp") ?: return)
        if (code.length != otpValues.value.size) return
        otpValues.value = code.map { it.toString() }
        keyboardController?.hide()
        buttonFocusRequester.requestFocus()
        onOtpChange(code)
        showError.value = false
        submitOtp(enabled, coroutineScope, onSubmit, otpValues, showError)
    }
}

/**
 * Runs onSubmit in the screen's scope while submitting is enabled (no check running); onSubmit
 * reads the fields and sets the wrong-code mark itself.
 */
internal fun submitOtp(
    enabled: Boolean,
    coroutineScope: CoroutineScope,
    onSubmit: suspend CoroutineScope.() -> Unit,
    otpValues: MutableState<List<String>>,
    showError: MutableState<Boolean>
) {
    if (enabled) coroutineScope.launch(block = onSubmit)
}
