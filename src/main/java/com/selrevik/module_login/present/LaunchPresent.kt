/*
 * Presenter for the launch screen. Each method subscribes to a RetrofitManager2 request, reports
 * the result to LaunchView and registers the subscription in disposables. getLaunchBanner loads
 * boot banners. getConfigSystem loads and stores the splash config. getUserInfo stores the fetched
 * user and picks a navigation target, and if the request fails it clears the session through
 * logout.
 */
package com.selrevik.module_login.present

import com.example.common.utils.SystemConfigManager
import com.example.common.view.dialog.AuthenticationDialog
import com.example.module_net.http.RetrofitManager
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.AppHelpers
import contract.LaunchView
import mvp.BasePresenter
import app.camerautil.ApmUtils
import app.device.PreferenceStore

open class LaunchPresent(launchView: LaunchView) : BasePresenter<LaunchView>(launchView) {
    /**
     * 获取闪屏页
     */
    fun getLaunchBanner() {
        val token = RetrofitManager.getLoginToken()
        // With no login token, no request is sent, and the view gets the same null it would get
        // from a failed request.
        if (token.isEmpty()) {
            view?.showBanners(null)
            return
        }

        // userId is null when no user is cached, and that selects the banner endpoint that takes
        // no user.
        val userId = UserBean.getUserBean()?.getId()
        ApmUtils.addTo(
            AppHelpers.subscribeRequest(
                if (userId != null) {
                    RetrofitManager2.getApiService().getBootBannersByUser(userId)
                } else {
                    RetrofitManager2.getApiService().getBootBanners()
                },
                {
                    view?.showBanners(it?.`data`)
                },
                { _, _ ->
                    view?.showBanners(null)
                }
            ),
            disposables
        )
    }

    /**
     * 获取启动图
     */
    fun getConfigSystem() {
        // onNext hands the data to the view first, then keeps it in
        // SystemConfigManager.welcomeSplash and persists it under SystemConfigAvatar. An error
        // only reports null, so any stored value stays.
        ApmUtils.addTo(
            ApmUtils.subscribeWithClickGuard(
                observable = RetrofitManager2.getApiService().getSystemConfig(),
                onNext = {
                    view?.onSplashLoaded(it?.`data`)
                    SystemConfigManager.welcomeSplash = it?.`data`
                    PreferenceStore.save(SystemConfigManager.welcomeSplash, "SystemConfigAvatar")

                },
                onError = { _, _ ->
                    view?.onSplashLoaded(null)
                }
            ),
            disposables
        )

        // This runs right after the splash request is subscribed, without waiting for its
        // response.
        SystemConfigManager.refreshConfig()
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        ApmUtils.addTo(
            AppHelpers.subscribeRequest(
                RetrofitManager2.getApiService().getUserDetailInfo(), // RetrofitManager2
                {
                    val userBean = it?.data?.user
                    // The user and info are stored before navigation, and a response without a
                    // user stores null.
                    UserBean.setUserBean(userBean)
                    UserBean.setUserInfo(it?.data?.info)
                    // A user whose status is not zero goes to main, a zero status (profile not
                    // completed) to the profile screen, and no user to login.
                    if (userBean != null && !userBean.isStatusZero()) {
                        view?.navigateToMain()
                    } else if (userBean != null)
                        view?.navigateToSelectSex()
                    else
                        view?.navigateToLogin()
                },
                { _, _ -> logout() }
            ),
            disposables
        )
    }

    /**
     * Clears the three stored login keys, the cached user, the in-memory token and the
     * authentication status, and only then notifies the view.
     */
    fun logout() {
        PreferenceStore.remove("login_user_im_token")
        PreferenceStore.remove("login_user_im_name")
        PreferenceStore.remove("login_user_token")
        UserBean.clearAll()
        RetrofitManager.loginToken = "" // 更新token
        AuthenticationDialog.authenticationStatus = null

        view?.onLogout()
    }

}
