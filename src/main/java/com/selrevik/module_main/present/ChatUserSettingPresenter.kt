/*
 * Presenter for chat user settings that queries, sets and clears a block on a user id, reporting
 * each outcome to the view and toasting any error message; subscriptions join compositeDisposable.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import com.net.retrofit.http.RetrofitManager2
import contract.ChatUserSettingView
import kotlin.reflect.subscribeRequest as observeRequest
import kotlin.reflect.showToast as toast
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

internal class ChatUserSettingPresenter(view: ChatUserSettingView) : BasePresenter<ChatUserSettingView>(view){
    fun checkBlockStatus(uId: String?) {
        RetrofitManager2.getApiService().getBlockStatus(uId).observeRequest({
            // A missing or null block flag counts as not blocked; when the response has no data
            // the view gets no callback at all.
            it?.data?.let { data -> view?.onBlockStateChanged(data.block == true) }
        },{_, msg -> msg.toast() }).addTo(compositeDisposable)
    }

    fun blockUser(uId: String?) {
        RetrofitManager2.getApiService().blockUser(uId).subscribeWithClickGuard({
            view?.onBlockSuccess()
        },{_, msg -> msg.toast() }).addTo(compositeDisposable)
    }

    fun removeBlockUser(uId: String?) {
        RetrofitManager2.getApiService().unBlockUser(uId).subscribeWithClickGuard({
            view?.onUnblockSuccess()
        }, { _, msg -> msg.toast() }).addTo(compositeDisposable)
    }
}
