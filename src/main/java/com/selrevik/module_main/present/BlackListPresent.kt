/*
 * Loads the blocked-user list page by page and unblocks users through the backend, reporting
 * results to BlackListView. Each request is added to compositeDisposable.
 */
package com.selrevik.module_main.present

import com.blankj.utilcode.util.StringUtils
import com.emicaluclator.loancalculations.R
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.showToast
import mvp.BasePresenter
import app.camerautil.ApmUtils
import contract.BlackListView

class BlackListPresent(blackListView: BlackListView) : BasePresenter<BlackListView?>(blackListView) {

    /**
     * 加载黑名单列表
     */
    fun loadBlackList(page: Int) {
        // On error the view receives showUserList(null), the same value a response without data
        // yields.
        ApmUtils.addDisposable(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager2.getApiService().getBlockList(page),
                onNext = { response ->
                    val data = response?.data
                    view?.showUserList(data)
                },
                onError = { _, _ ->
                    view?.showUserList(null)
                }
            ),
            compositeDisposable
        )
    }

    /**
     * position is handed back unchanged to removeItem, and only after the unblock succeeds.
     * onError is null, so a failure leaves the list as it was.
     */
    fun removeBlackList(position: Int, userId: String) {
        ApmUtils.addDisposable(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager2.getApiService().unBlockUser(userId),
                onNext = {
                    showToast(StringUtils.getString(R.string.unblock_successful))
                    view?.removeItem(position)
                },
                onError = null,
                isRepeatClick = true
            ),
            compositeDisposable
        )
    }
}
