/*
 * Sets or changes the account password after checking that the two new entries match. Each method
 * rejects a mismatch with a toast before any request is sent. Otherwise it shows loading, calls
 * the API service and reports true or false to the view. Both calls pass showToast = true to
 * subscribeRequest.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import com.emicaluclator.loancalculations.R
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo
import contract.SetPasswordView

class SetPasswordPresent( setPasswordView: SetPasswordView) : BasePresenter<SetPasswordView>(setPasswordView) {

    fun setPassword(password: String, againPassword: String) {
        // Exact string comparison: "abc" and "abc " differ, so a stray trailing space triggers the
        // mismatch toast.
        if (password != againPassword) {
            showToast(R.string.text_password_inconsistent)
            return
        }

        view?.showLoading(true)
        RetrofitManager2.getApiService().setPassword(password)
            .subscribeRequest(
                onSuccess = {
                    view?.showLoading(false)
                    view?.onSetPasswordResult(true)
                },
                onError = { _, _ ->
                    view?.showLoading(false)
                    view?.onSetPasswordResult(false)
                },
                showToast = true,
            )
            .addTo(compositeDisposable)
    }

    /**
     * Only the two new entries are compared locally; the old password goes to the server
     * unchecked.
     */
    fun edPassword(oldPassword: String, newPassword: String, newAgainPassword: String) {
        if (newPassword != newAgainPassword) {
            showToast(R.string.text_password_inconsistent)
            return
        }

        view?.showLoading(true)
        RetrofitManager2.getApiService().editPassword(oldPassword, newPassword)
            .subscribeRequest(
                onSuccess = {
                    view?.showLoading(false)
                    view?.onResetPasswordResult(true)
                },
                onError = { _, _ ->
                    view?.showLoading(false)
                    view?.onResetPasswordResult(false)
                },
                showToast = true,
            )
            .addTo(compositeDisposable)
    }
}
