package com.selrevik.module_main.present

import com.example.module_net.http.RetrofitManager
import com.net.retrofit.http.RetrofitManager2
import com.selrevik.module_main.ui.activity.AuthenticationActivity
import mvp.BasePresenter
import app.camerautil.ApmUtils

/** Loads the verification status, the user and the album for [AuthenticationActivity]. */
class AuthenticationPresent(view: AuthenticationActivity) : BasePresenter<AuthenticationActivity?>(view) {

    /** The status reaches the view; a failure reaches it as null. */
    fun getAuthStatus() {
        ApmUtils.addDisposable(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager.api.getAuthenticationStatus(),
                onNext = { response -> view?.showAuthStatus(response?.data) },
                onError = { _, _ -> view?.showAuthStatus(null) }
            ),
            compositeDisposable
        )
    }

    /** Refreshes the cached user and info. */
    fun getUser() {
        ApmUtils.addDisposable(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager2.getApiService().getUserDetailInfo(),
                onNext = AuthenticationPresentGetUser1
            ),
            compositeDisposable
        )
    }

    fun getAlbum() {
        ApmUtils.addDisposable(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager2.getApiService().getUserAlbum(),
                onNext = { response -> view?.showAlbum(response?.data?.images) }
            ),
            compositeDisposable
        )
    }

    /** After a removal the album and the status are read again. */
    fun removeAlbum(imageId: String) {
        ApmUtils.addDisposable(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager2.getApiService().removeUserAlbum(imageId),
                onNext = {
                    getAlbum()
                    getAuthStatus()
                },
                isRepeatClick = true
            ),
            compositeDisposable
        )
    }
}
