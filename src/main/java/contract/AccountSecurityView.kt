package contract

import app.model2.BindInfoResponse
import loading.BaseLoadingView

/** The account security screen (AccountSecurityActivity) as AccountSecurityPresent drives it. */
interface AccountSecurityView : BaseLoadingView {
    fun showBoundAccount(boundAccount: BindInfoResponse?)

    fun onGoogleBindSuccess()

    fun showPhone(phone: String?)

    fun showEmail(email: String?)
}
