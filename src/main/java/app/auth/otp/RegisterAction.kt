package app.auth.otp

import androidx.compose.runtime.MutableState
import app.di.ServiceLocator
import app.startup3.StartupCallback
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.common.ApiResult
import com.melmenix.resid.android.data.local.remote.user.UserRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The profile step's registration, as LoginScreen's step 2 makes it: the user created on the
 * backend with the name and the invite code it was invited with, saved locally, then the start goes on.
 */
class RegisterAction(
    private val scope: CoroutineScope,
    private val registering: MutableState<Boolean>,
    private val container: ServiceLocator,
    private val draftState: MutableState<Draft>,
    private val startupCallback: StartupCallback,
    private val logger: AppLogger,
) : () -> Unit {
    override fun invoke() {
        val draft = draftState.value
        val userId = draft.userId!!
        registering.value = true
        scope.launch {
            val result = container.apiRepositoryState.value.createUser(
                UserRequest(
                    ressid_id = userId.toLong(), first_name = draft.name.trim(), last_name = "", phone = draft.phoneNumber,
                    password = "", current_subscription = "", affiliate_id = "",
                    used_affiliate_id = draft.affiliateId.trim().ifEmpty { null }, expiration_date = "", last_login = "",
                )
            )
            if (result is ApiResult.Success) {
                container.userRepository.update(draft.copy(name = result.data.first_name, affiliateId = result.data.affiliate_id))
                container.accountRepository.value.saveAccount(
                    false, userId = result.data.id.toString(), displayname = result.data.first_name,
                    affiliateId = result.data.affiliate_id ?: "FREE",
                )
                startupCallback()
            } else if (result is ApiResult.Error) {
                logger.d("LoginFlowScreen", "User registration failed: $userId , ${result.message}")
            }
            registering.value = false
        }
    }
}
