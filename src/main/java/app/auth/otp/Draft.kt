package app.auth.otp

import java.io.Serializable

/**
 * What the login has gathered so far: the phone number and the user id made from it, the code the
 * server sent for it, and the name and invite code of the registration form. Serializable, so
 * rememberSaveable can keep it in the Bundle.
 */
data class Draft(
    val userId: String? = null,
    val cellPhoneVerificationToken: String? = null,
    val name: String = "",
    val affiliateId: String = "",
    val phoneNumber: String = "",
) : Serializable
