package contract

import com.netease.nimlib.sdk.auth.LoginInfo

/**
 * The profile completion screen as SelectSexPresent drives it.
 */
interface SelectSexView {
    fun showLoading(show: Boolean)

    /** The profile was saved; the IM login with these credentials comes next. */
    fun loginIm(loginInfo: LoginInfo)

    fun onLoginError(code: Int, errorMessage: String)

    /** The pictures picked for the avatar. */
    fun onPicturesSelected(result: ArrayList<*>)
}
