/*
 * Compares a typed OTP with the code stored from the server. Only on a match does it clear
 * errorMessage and delegate to syncUserAfterOtp, whose Boolean becomes the result. Rejected input
 * returns false and leaves errorMessage untouched.
 */
package app.auth.otp

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.di.ServiceLocator
import app.startup3.StartupCallback
import app.util.DateUtils
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.user.ApiRepository

class VerifyOtpAction(
    private val logger: AppLogger,
    private val serverOtp: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val otpSession: MutableState<Draft>,
    private val repository: ApiRepository,
    private val navigator: ServiceLocator,
    private val otpHost: StartupCallback,
    private val verifying: MutableState<Boolean>,
    private val stepIndex: MutableIntState,
) : suspend (String) -> Boolean {
    override suspend operator fun invoke(input: String): Boolean {
        // Input passes through DateUtils.normalizeDigits before trimming. Both sides are trimmed,
        // so surrounding spaces never cause a mismatch.
        val normalized = DateUtils.normalizeDigits(input).trim()
        val expected = serverOtp.value.trim()
        // The length check runs first, so "123" fails even if the stored code were "123". An empty
        // stored code always fails, and it is the only rejection that logs.
        val isValid = when {
            normalized.length < 4 -> false
            expected.isNotEmpty() -> normalized == expected
            else -> {
                logger.w("LoginFlowScreen", "No server OTP available; cannot verify code")
                false
            }
        }
        if (!isValid) return false
        errorMessage.value = null
        return syncUserAfterOtp(
            otpSession,
            repository,
            navigator,
            otpHost,
            logger,
            verifying,
            stepIndex
        )
    }
}
