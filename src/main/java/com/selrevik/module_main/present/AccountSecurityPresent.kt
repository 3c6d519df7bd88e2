/*
 * Presents the account-security screen. It fetches the bound login methods, binds a Google
 * account, and reads or updates the user's phone and email. Each result goes to the attached view,
 * and user info is mirrored into UserBean. The requests are independent and need no call order,
 * and since every view call goes through view?, results arriving with no view attached are
 * dropped.
 */
package com.selrevik.module_main.present

import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.subscribeRequest
import app.model2.BindInfoResponse
import mvp.BasePresenter
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import contract.AccountSecurityView

class AccountSecurityPresent(accountSecurityPresentView: AccountSecurityView) :
    BasePresenter<AccountSecurityView>(accountSecurityPresentView) {

    fun loadBindInfo() {
        RetrofitManager2.getApiService().getLoginMethods().subscribeWithClickGuard({
            // A null response or null data reaches the view as a null BindInfoResponse.
            view?.showBoundAccount(it?.data as BindInfoResponse?)
        })
    }

    fun bindGoogle(idToken: String?) {
        // On failure the only reaction is hiding the loading indicator; onGoogleBindSuccess runs
        // only on success.
        RetrofitManager2.getApiService().bindGoogle(idToken).subscribeWithClickGuard(
            {
                view?.onGoogleBindSuccess()
            },
            { _, _ ->
                view?.showLoading(false)
            }, null, true)
    }

    fun loadUserPhoneAndEmail() {
        RetrofitManager2.getApiService().getUserDetailInfo().subscribeRequest({
            // Without info nothing is shown or stored; a missing phone or email is shown as an
            // empty string.
            it?.data?.info?.let { userInfo ->
                view?.showPhone(userInfo.phone ?: "")
                view?.showEmail(userInfo.email ?: "")
                UserBean.setUserInfo(userInfo)
            }
        })
    }

    fun updateUserPhoneOrEmail(
        phone: String?,
        email: String?
    ) {
        // The empty error handler leaves the view and UserBean unchanged on failure.
        RetrofitManager2.getApiService().updateUserPhoneOrEmail(phone, email)
            .subscribeRequest({
                // Only non-null arguments are echoed back; a null argument means that field was
                // not sent. With both set, UserBean is written twice, the email copy building on
                // the phone copy.
                if (phone != null) {
                    view?.showPhone(phone)
                    UserBean.setUserInfo(UserBean.getUserInfo()?.copy(phone = phone))
                }
                if (email != null) {
                    view?.showEmail(email)
                    UserBean.setUserInfo(UserBean.getUserInfo()?.copy(email = email))
                }
            }, { _, _ -> }, null, true)
    }

}
