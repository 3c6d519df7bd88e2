/*
 * Sends the user's privacy-setting changes and reads the current settings through
 * RetrofitManager2's API service, reporting results to the PrivacySettingView. Each update method
 * builds a UserPrivacySettingBean with a single named field set and posts it with
 * updatePrivacySetting. The SwitchButton that was toggled is carried through to the view callback,
 * so the view knows which control a result belongs to. Every subscription is added to the
 * presenter's compositeDisposable, which ties its lifetime to the presenter.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import contract.PrivacySettingView
import com.example.common.widget.SwitchButton
import com.example.module_net.response.UserBean
import io.reactivex.rxkotlin.addTo as addToCompositeDisposable
import kotlin.reflect.subscribeRequest
import app.model.UserPrivacySettingBean
import com.net.retrofit.http.RetrofitManager2

class PrivacySettingPresent(privacySettingView: PrivacySettingView) : BasePresenter<PrivacySettingView>(privacySettingView) {

    /**
     * 更新进房展示设置
     */
    fun updateShowInRoomSetting(switchButton: SwitchButton, value: Boolean) {
        // Only showInRoom is passed; the other constructor parameters keep their
        // defaults.
        val request =
            UserPrivacySettingBean(
                showInRoom = value
            )
        // The success handler is empty, so the view hears back only on error, receiving the server
        // message for this switch; showLoading = false keeps the request silent.
        RetrofitManager2.getApiService().updatePrivacySetting(request)
            .subscribeRequest({}, { code, msg: String ->
                view?.updateShowInRoomSettingBack(switchButton, msg)
            }, showLoading = false).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * 更新排行榜隐身设置
     */
    fun updateRankingListHidden(switchButton: SwitchButton, value: Boolean) {
        val request =
            UserPrivacySettingBean(
                rankingListHidden = value
            )
        // Same pattern as the show-in-room update, but setting rankingListHidden and reporting
        // errors through updateRankingListHidden.
        RetrofitManager2.getApiService().updatePrivacySetting(request)
            .subscribeRequest({}, { code, msg: String ->
                view?.updateRankingListHidden(switchButton, msg)
            }, showLoading = false).addToCompositeDisposable(compositeDisposable)
    }
    fun honorWallIsOpenState(//荣誉墙
    ) {
        // No request is made when UserBean.getUserBean() or its id is null.
        val userId = UserBean.getUserBean()?.getId()
        if (userId != null) {
            // The check uses the current user's own id.
            RetrofitManager2.getApiService().isHonorWallOpen(userId).subscribeRequest({ response ->
                // 确保view不为null且response不为null
                if (view != null && response != null) {
                    val honorWallResponse = response.data
                }
            }).addToCompositeDisposable(compositeDisposable)
        }
    }

    /**
     * 更新访客隐身设置
     */
    fun updateVisitHomepagesIncognitoSetting(switchButton: SwitchButton, value: Boolean) {
        val request =
            UserPrivacySettingBean(
                stealthVisit = value
            )
        // Sets only stealthVisit, the incognito-visit flag, and routes error messages to
        // updateVisitHomepagesIncognito.
        RetrofitManager2.getApiService().updatePrivacySetting(request)
            .subscribeRequest({}, { code, msg: String ->
                view?.updateVisitHomepagesIncognito(switchButton, msg)
            }, showLoading = false).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * 更新防骚扰设置
     */
    fun updateAntiHarassmentSetting(switchButton: SwitchButton, value: Boolean) {
        val request =
            UserPrivacySettingBean(
                enableMsgPrevent = value
            )
        // Sets only enableMsgPrevent, and errors go to updateAntiHarassment with the server
        // message.
        RetrofitManager2.getApiService().updatePrivacySetting(request)
            .subscribeRequest({}, { code, msg: String ->
                view?.updateAntiHarassment(switchButton, msg)
            }, showLoading = false).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * 更新用户信息设置
     */
    fun updateUserInfo(switchButton: SwitchButton, value: Boolean) {
        // Only showHonorWall is passed; the other constructor parameters keep their defaults.
        val request = UserPrivacySettingBean(
            showHonorWall = value
        )
        // Unlike the other updates, the view is called on both outcomes: true on success and false
        // on error, and the error message is dropped.
        RetrofitManager2.getApiService().updatePrivacySetting(request)
            .subscribeRequest({
                view?.updateUserInfoBack(switchButton, true)
            }, { code, _ ->
                view?.updateUserInfoBack(switchButton, false)
            }, showLoading = false).addToCompositeDisposable(compositeDisposable)

    }

    fun getPrivacySettingInfo() {
        // it?.data may be null and is passed through unchanged, so showPrivacySettingInfo must
        // accept a null settings object.
        RetrofitManager2.getApiService().getPrivacySettingInfo().subscribeRequest({
            view?.showPrivacySettingInfo(it?.data)
        }).addToCompositeDisposable(compositeDisposable)
    }
}
