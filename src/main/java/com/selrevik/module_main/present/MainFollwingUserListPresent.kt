package com.selrevik.module_main.present

import com.example.module_net.http.RetrofitManager
import mvp.BasePresenter
import rxext.addTo
import rxext.subscribeWithClickGuard
import views.MainUserListView

class MainFollwingUserListPresent(mainUserListView: MainUserListView) : BasePresenter<MainUserListView>(mainUserListView) {

    fun getPostList(page: Int, region: String) {

        // Only page is sent; region is not used. On error only loading is hidden; the subscription
        // is tied to compositeDisposable.
        RetrofitManager.apiService.getFollowingPostList(page).subscribeWithClickGuard(
            { getView()?.onPostList(it) },
            { getView()?.showLoading(false) }
        ).addTo(compositeDisposable)
    }
}
