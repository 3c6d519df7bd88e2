/*
 * Loads one page of the online user list from getMaleList and hands the result to an
 * OnlineUserListView.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import contract.OnlineUserListView

import app.model2.ItemListPage
import app.camerautil.ApmUtils.Companion.addDisposable as subscribe
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

import com.example.module_net.http.RetrofitManager

class MainOnLineUserListPresent(
    mainUserListView: OnlineUserListView
) : BasePresenter<OnlineUserListView>(mainUserListView) {

    /**
     * 加载在线用户列表
     * @param pageIndex 页码
     */
    fun loadOnlineUsers(pageIndex: Int) {
        // subscribe is ApmUtils.addDisposable under an import alias, which registers the
        // subscription in compositeDisposable. Success passes the data cast to ItemListPage, and
        // any error passes null, so the view gets a call either way.
        subscribe(
            RetrofitManager.api.getMaleList(
                pageIndex
            ).subscribeWithClickGuard(
                onNext = { response ->
                    view?.showOnlineUsers(response?.data as ItemListPage?)
                },
                onError = { _, _ ->
                    view?.showOnlineUsers(null)
                }
            ),
            compositeDisposable
        )
    }
}
