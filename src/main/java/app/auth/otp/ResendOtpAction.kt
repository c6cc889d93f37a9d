/*
 * Asks the repository to send a fresh OTP to the phone number in the current Draft and keeps the
 * returned code for later comparison. A success writes otpCode and clears errorMessage. A failure
 * sets a fixed error text. On every exit path, cancellation included, the finally block passes
 * resendingFlag to stopLoading. The scope argument is not used.
 */
package app.auth.otp

import androidx.compose.runtime.MutableState
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import com.melmenix.resid.android.data.local.remote.user.OtpRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ResendOtpAction(
    private val repository: ApiRepository,
    private val phoneState: MutableState<*>,
    private val logger: AppLogger,
    private val otpCode: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val resendingFlag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // phoneState is star-typed, so its value is cast to Draft. A value of any other type
            // throws ClassCastException, which the generic catch below turns into the error
            // message.
            when (val response = repository.sendOtp(OtpRequest((phoneState.value as Draft).phoneNumber))) {
                is ApiResult.Success -> {
                    val code = response.data.code.trim()
                    // A blank code leaves errorMessage as it was and empties otpCode.
                    // VerifyOtpAction then rejects every input until a resend succeeds.
                    if (code.isNotEmpty()) {
                        otpCode.value = code
                        errorMessage.value = null
                    } else {
                        logger.w("LoginFlowScreen", "Resend OTP response missing code")
                        otpCode.value = ""
                    }
                }
                is ApiResult.Error -> {
                    logger.e("LoginFlowScreen", "Failed to resend OTP")
                    errorMessage.value = "ارسال مجدد کد با مشکل مواجه شد. لطفاً دوباره تلاش کنید."
                }
            }
        } catch (ex: CancellationException) {
            // Rethrown ahead of the generic catch, so coroutine cancellation is not logged or
            // shown as a failed resend.
            throw ex
        } catch (ex: Exception) {
            logger.e("LoginFlowScreen", "Error resending OTP", ex)
            errorMessage.value = "ارسال مجدد کد با مشکل مواجه شد. لطفاً دوباره تلاش کنید."
        } finally {
            stopLoading(resendingFlag)
        }
    }
}
