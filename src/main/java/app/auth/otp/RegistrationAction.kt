package app.auth.otp

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.invite.ProfileViewModel
import app.invite.SaveProfileContinuation
import app.model.Business
import kotlinx.coroutines.launch

/**
 * The account form's save: the typed first and last name as the full name, the email, the chosen
 * job and the stored phone, through SaveProfileContinuation.
 */
class RegistrationAction(
    private val profileViewModel: ProfileViewModel,
    private val firstName: State<String>,
    private val lastName: State<String>,
    private val email: State<String>,
    private val editState: State<List<Business>>,
    private val selectedOption: State<String>,
) : () -> Unit {
    override fun invoke() {
        val fullName = listOf(firstName.value, lastName.value).filter { it.isNotBlank() }.joinToString(" ")
        val businessId = editState.value.firstOrNull { it.toString() == selectedOption.value }?.id
        val phone = profileViewModel.profileState.value?.phoneNumber.orEmpty()
        profileViewModel.viewModelScope.launch {
            SaveProfileContinuation(profileViewModel, fullName, email.value, phone, businessId)()
        }
    }
}
