/*
 * Wraps submitOtp in a no-argument callback. Each time the callback is invoked, it forwards the
 * captured flag, scope, submit block and shared states unchanged.
 */
package app.auth.otp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal fun OtpVerifyAction(
    enabled: Boolean,
    coroutineScope: CoroutineScope,
    onSubmit: suspend CoroutineScope.() -> Unit,
    otpValues: MutableState<List<String>>,
    showError: MutableState<Boolean>
): () -> Unit {
    return object : () -> Unit {

        override fun invoke() {
            submitOtp(
                enabled,
                coroutineScope,
                onSubmit,
                otpValues,
                showError
            )
        }

    }
}
