package contract

import app.model2.LoginResponse

/**
 * The Google and the password login screens as LoginPresent and PasswordLoginPresent drive them.
 */
interface LoginView {
    fun showLoading(show: Boolean)

    /** The server's answer to a login; data is null when it failed, msg then says why. */
    fun onLoginResult(result: Boolean, data: LoginResponse?, msg: String? = null)

    fun onLoginError(code: Int, msg: String)

    /** The pending deletion of the account was given up, so the login goes on. */
    fun onLoginCanceled()

    /** 1 opens the user agreement, 2 the privacy policy; only the Google login screen shows them. */
    fun onAgreementClick(type: Int) {}
}
