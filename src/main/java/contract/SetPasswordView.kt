package contract

import loading.BaseLoadingView

/** The set/change password screen (SetPasswordActivity) as SetPasswordPresent drives it. */
interface SetPasswordView : BaseLoadingView {
    /** A first password was set (true) or refused (false). */
    fun onSetPasswordResult(success: Boolean)

    /** The password was changed (true) or the change refused (false). */
    fun onResetPasswordResult(success: Boolean)
}
