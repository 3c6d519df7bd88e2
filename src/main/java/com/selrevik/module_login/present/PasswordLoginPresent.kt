/*
 * Presenter for password login that sends the credentials through RetrofitManager2 and reports the
 * result to LoginView. It also exposes a call that applies an account-cancel request and tells the
 * view the login was canceled.
 */
package com.selrevik.module_login.present

import mvp.BasePresenter
import contract.LoginView
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.subscribeRequest
import app.camerautil.ApmUtils.Companion.addTo as addDisposable
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

class PasswordLoginPresent(passwordLoginView: LoginView) : BasePresenter<LoginView>(passwordLoginView) {

    fun loginByPassword(email: String?, password: String?) {
        // Blank or null input returns before the loading indicator is shown, so the view gets no
        // callback at all.
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
            return
        }
        view?.showLoading(true)
        addDisposable(
            RetrofitManager2.getApiService().loginByPassword(email, password)
                .subscribeWithClickGuard(
                    onNext = { response ->
                        view?.onLoginResult(true, response?.data)
                    },
                    onError = { code, msg ->
                        view?.onLoginResult(false, null)
                        view?.onLoginError(code, msg)
                    },
                    showLoading = true,
                ),
            compositeDisposable
        )
    }

    /**
     * Calls applyCancelAccount and notifies onLoginCanceled on success. The loading indicator is
     * hidden in onComplete rather than in onSuccess.
     */
    fun giveUpDeleting() {
        addDisposable(
            RetrofitManager2.getApiService().applyCancelAccount()
                .subscribeRequest(
                    onSuccess = { _ ->
                        view?.onLoginCanceled()
                    },
                    onComplete = {
                        view?.showLoading(false)
                    },
                    showLoading = true,
                ),
            compositeDisposable
        )
    }

}
