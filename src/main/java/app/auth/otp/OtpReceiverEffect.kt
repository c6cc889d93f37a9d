package app.auth.otp

import android.content.Context
import android.content.IntentFilter
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope

// Listens for OTP broadcasts while the effect is active
internal fun OtpReceiverEffect(
    context: Context,
    onOtpChange: (String) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    buttonFocusRequester: FocusRequester,
    otpValues: MutableState<List<String>>,
    showError: MutableState<Boolean>,
    enabled: Boolean,
    coroutineScope: CoroutineScope,
    onSubmit: suspend CoroutineScope.() -> Unit
): DisposableEffectScope.() -> DisposableEffectResult = {
    val receiver = OtpBroadcastReceiver(
        onOtpChange,
        keyboardController,
        buttonFocusRequester,
        otpValues,
        showError,
        enabled,
        coroutineScope,
        onSubmit
    )
    val filter = IntentFilter("com.melmenix.resid.android.ACTION_OTP_RECEIVED")
    ContextCompat.registerReceiver(
        context,
        receiver,
        filter,
        ContextCompat.RECEIVER_NOT_EXPORTED
    )

    onDispose { context.unregisterReceiver(receiver) }
}
