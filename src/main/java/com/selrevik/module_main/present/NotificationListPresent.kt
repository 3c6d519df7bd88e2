package com.selrevik.module_main.present

import app.model2.NotificationListResponse
import com.alibaba.android.arouter.launcher.ARouter
import com.example.module_net.http.RetrofitManager
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import contract.NotificationListView
import io.reactivex.rxkotlin.addTo
import kotlin.reflect.subscribeRequest
import mvp.BasePresenter

/**
 * Loads one notification tab page by page (each page anchored at the updatedAt of the last
 * notification loaded), translates a notification's text, and opens the agency page a guild
 * notification is about.
 */
class NotificationListPresent(view: NotificationListView) : BasePresenter<NotificationListView>(view) {

    private var lastUpdatedAt: String? = null

    fun refresh(tabType: Int) {
        lastUpdatedAt = null
        load(tabType, true)
    }

    fun loadMore(tabType: Int) {
        load(tabType, false)
    }

    private fun load(tabType: Int, first: Boolean) {
        RetrofitManager2.getApiService().getNotifyList(tabType, lastUpdatedAt ?: "")
            .subscribeRequest({ response ->
                val page = response?.data
                val list = page?.list?.toMutableList()
                list?.lastOrNull()?.updatedAt?.let { lastUpdatedAt = it }
                val hasMore = page?.hasMore == true
                if (first) view?.onRefreshSuccess(list, hasMore) else view?.onLoadMoreSuccess(list, hasMore)
            }, { _, msg ->
                if (first) view?.showError(msg) else view?.onLoadMoreFailed(msg)
            }, showToast = false)
            .addTo(compositeDisposable)
    }

    /**
     * Status 1 while the translation runs, 2 with the text once it came, 3 when none came; the
     * row is redrawn at each step. A notification already being translated is left alone.
     */
    fun translate(item: NotificationListResponse.NotificationListBean) {
        val text = item.content
        if (item.translateStatus == 1 || text.isNullOrEmpty()) return
        item.translateStatus = 1
        view?.updateItem(item)
        RetrofitManager.api.translateText(text)
            .subscribeRequest({ response ->
                item.tranContent = response?.data?.text
                item.translateStatus = if (item.tranContent.isNullOrEmpty()) 3 else 2
                item.isShowTranslateText = item.translateStatus == 2
                view?.updateItem(item)
            }, { _, _ ->
                item.translateStatus = 3
                view?.updateItem(item)
            })
            .addTo(compositeDisposable)
    }

    /**
     * Guild notifications: type 9 opens the guild's review of applications, 10 and 11 its member
     * list, each with this user's role in the guild.
     */
    fun guildMemberMessageJump(type: Int, guildId: String) {
        val path = if (type == NotificationListResponse.ITEM_TYPE_9) "/module_lantaren/activity/agency_review"
        else "/module_lantaren/activity/agency_members_list"
        ARouter.getInstance().build(path)
            .withString("agencyId", guildId)
            .withString("role", UserBean.carInfo?.guildRole)
            .navigation()
    }
}
