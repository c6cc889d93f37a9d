package app.auth.otp

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns a callback that clears the previous server code and error and marks sending before the
 * launch. ResendOtpAction receives these states to update them.
 */
internal fun OtpSendAction(
    coroutineScope: CoroutineScope,
    serverOtp: MutableState<String>,
    otpResendError: MutableState<String?>,
    isSendingOtp: MutableState<Boolean>,
    apiRepository: ApiRepository,
    loginState: MutableState<*>,
    logger: AppLogger
): () -> Unit {
    return object : () -> Unit {

        override fun invoke() {
            serverOtp.value = ""
            otpResendError.value = null
            isSendingOtp.value = true
            coroutineScope.launch(
                block = ResendOtpAction(apiRepository, loginState, logger, serverOtp, otpResendError, isSendingOtp)
            )
        }

    }
}

/**
 * Unlike OtpSendAction, this resets no state before launching. OtpResendTask gets the states
 * instead.
 */
internal fun OtpResendAction(
    coroutineScope: CoroutineScope,
    onOtpChange: (String) -> Unit,
    onResend: () -> Unit,
    otpValues: MutableState<*>,
    resendTimer: MutableIntState,
    showError: MutableState<*>,
    isResending: MutableState<*>
): () -> Unit {
    return object : () -> Unit {

        override fun invoke() {
            coroutineScope.launch(
                block = OtpResendTask(onOtpChange, onResend, otpValues, resendTimer, showError, isResending)
            )
        }

    }
}

/**
 * Returns the OTP screen to its start state: blank digits, a countdown of 60, showError set and
 * isResending cleared (OtpEntry hands in its code-hint flag and its wrong-code flag). It then
 * notifies the callbacks, which see the cleared values; the number is cleared with "".
 */
internal fun OtpResendTask(
    onOtpChange: (String) -> Unit,
    onResend: () -> Unit,
    otpValues: MutableState<*>,
    resendTimer: MutableIntState,
    showError: MutableState<*>,
    isResending: MutableState<*>
): suspend CoroutineScope.() -> Unit = {
    // One empty slot per code digit
    @Suppress("UNCHECKED_CAST")
    (otpValues as MutableState<List<String>>).value = List(4) { "" }
    resendTimer.intValue = 60
    @Suppress("UNCHECKED_CAST")
    (showError as MutableState<Boolean>).value = true
    @Suppress("UNCHECKED_CAST")
    (isResending as MutableState<Boolean>).value = false
    onOtpChange("")
    onResend()
}
