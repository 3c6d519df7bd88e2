/*
 * Loads one page of followed users' voice rooms and passes the response data to the view. On error
 * it only hides loading.
 */
package com.selrevik.module_main.present

import com.example.module_net.http.RetrofitManager
import mvp.BasePresenter
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import contract.MainUserListView

class MainFollwingUserListPresent(mainUserListView: MainUserListView) : BasePresenter<MainUserListView>(mainUserListView) {

    fun getPostList(page: Int, region: String) {

        // The region argument is not sent. The subscription is kept in compositeDisposable.
        RetrofitManager.api.getFollowingVoiceRooms(page).subscribeWithClickGuard(
            { view?.onUsersLoaded(it?.data) },
            { _, _ -> view?.showLoading(false) }
        ).addTo(compositeDisposable)
    }
}
