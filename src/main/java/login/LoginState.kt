package login

/** The user name, password and code of a sign-in form. */
data class LoginState(val username: String, val password: String, val code: String)
