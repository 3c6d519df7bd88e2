package com.selrevik.module_main.present

import mvp.BasePresenter
import contract.PrivacySettingView
import com.example.common.widget.SwitchButton
import com.example.module_net.response.UserBean
import io.reactivex.rxkotlin.addTo as addToCompositeDisposable
import ext.subscribe
import kotlin.reflect.abvyudoz
import model.PrivacySettingBean

/**
 * Each update method sends a PrivacySettingBean with a single named field, so every request
 * carries only the one setting being toggled.
 */
class PrivacySettingPresent(privacySettingView: PrivacySettingView) : BasePresenter<PrivacySettingView>(privacySettingView) {

    /**
     * 更新进房展示设置
     */
    fun updateShowInRoomSetting(switchButton: SwitchButton, value: Boolean) {
        // Only shouldShowInRoomAvatar is passed; the other constructor parameters keep their
        // defaults.
        val request =
            PrivacySettingBean(
                shouldShowInRoomAvatar = value
            )
        RetrofitManager2.getApiService().updatePrivacySetting(request)
            .subscribe({}, { code, msg: String ->
                view?.showShowInRoomError(switchButton, msg)
            }, showLoading = false).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * 更新排行榜隐身设置
     */
    fun updateRankingListHidden(switchButton: SwitchButton, value: Boolean) {
        val request =
            PrivacySettingBean(
                rankingListHidden = value
            )
        RetrofitManager2.getApiService().updatePrivacySetting(request)
            .subscribe({}, { code, msg: String ->
                view?.showRankingListHiddenError(switchButton, msg)
            }, showLoading = false).addToCompositeDisposable(compositeDisposable)
    }
    fun honorWallIsOpenState(//荣誉墙
    ) {
        // No request is made when UserBean.getUserBean() or its id is null.
        val userId = UserBean.getUserBean()?.getId()
        if (userId != null) {
            RetrofitManager2.getApiService().isHonorWallOpen(userId).abvyudoz { response ->
                // 确保view不为null且response不为null
                if (view != null && response != null) {
                    val honorWallResponse = response.data
                }
            }.addToCompositeDisposable(compositeDisposable)
        }
    }

    /**
     * 更新访客隐身设置
     */
    fun updateVisitHomepagesIncognitoSetting(switchButton: SwitchButton, value: Boolean) {
        val request =
            PrivacySettingBean(
                visitHomepagesIncognito= value
            )
        RetrofitManager2.getApiService().updatePrivacySetting(request)
            .subscribe({}, { code, msg: String ->
                view?.showVisitHomepagesIncognitoError(switchButton, msg)
            }, showLoading = false).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * 更新防骚扰设置
     */
    fun updateAntiHarassmentSetting(switchButton: SwitchButton, value: Boolean) {
        val request =
            PrivacySettingBean(
                antiHarassment = value
            )
        RetrofitManager2.getApiService().updatePrivacySetting(request)
            .subscribe({}, { code, msg: String ->
                view?.showAntiHarassmentError(switchButton, msg)
            }, showLoading = false).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * 更新用户信息设置
     */
    fun updateUserInfo(switchButton: SwitchButton, value: Boolean) {
        // Only user is passed; the other constructor parameters keep their defaults.
        val request = PrivacySettingBean(
            user = value
        )
        RetrofitManager2.getApiService().updatePrivacySetting(request)
            .subscribe({
                // Unlike the other updates, this one sets the switch on both outcomes: true on
                // success, false on any failure, whatever value was sent.
                view?.setSwitchState(switchButton, true)
            }, { code, _ ->
                view?.setSwitchState(switchButton, false)
            }, showLoading = false).addToCompositeDisposable(compositeDisposable)

    }

    fun getPrivacySettingInfo() {
        RetrofitManager2.getApiService().getPrivacySettingInfo().abvyudoz {
            // The data may be null and is handed to the view as is.
            view?.showPrivacySettingInfo(it?.data)
        }
    }
}
