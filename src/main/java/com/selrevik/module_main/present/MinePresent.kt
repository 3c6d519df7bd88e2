/*
 * Starts network requests through RetrofitManager2 for a MineView and passes the results to the
 * view, to the router or to global state. Every subscription goes into compositeDisposable. The
 * service link is cached after its first non-null result. getUser starts two independent requests:
 * one refreshes the global unread counts, and the other refreshes the stored UserBean, the NIM
 * avatar and the view.
 */
package com.selrevik.module_main.present

import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.basemvvm.AppRouter
import com.example.common.event.UnreadMineEvent
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import kotlin.reflect.subscribeRequest
import mvp.BasePresenter
import app.camerautil.ApmUtils.Companion.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import contract.MineView

/**
 * Caches the service link once fetched. getCarInfo and getUser start network requests each time
 * they are called.
 */
class MinePresent(mineView: MineView) : BasePresenter<MineView>(mineView) {
    /**
     * Null until a fetch returns a non-null link, and only getServiceLink writes it.
     */
    var serviceLink: String? = null
        private set

    /**
     * The guild must equal "MASTER" exactly to use the master endpoint; null or any other value
     * uses the member endpoint. onFinished runs on both success and error.
     */
    fun getMyAgencyInfo(guild: String?, onFinished: () -> Unit) {
        if (guild == "MASTER") {
            addTo(subscribeWithClickGuard(
                observable = RetrofitManager2.getApiService().getMasterInfo(),
                onNext = { data ->
                    onFinished()
                    ARouter.getInstance()
                    ARouter.getInstance().build("/module_lantaren/activity/agency_info")
                        .withSerializable("agencyInfoResponse", data?.data)
                        .navigation()
                },
                onError = { code, _ ->
                    onFinished()
                    if (code == 100011) {
                        // Only error code 100011 opens the apply page; other errors just call
                        // onFinished.
                        AppRouter.navigate("/module_lantaren/activity/apply_agency")
                    }
                },
                showLoading = true
            ), compositeDisposable)
        } else {
            // Handled the same way as the master branch; only the request differs.
            addTo(subscribeWithClickGuard(
                observable = RetrofitManager2.getApiService().getMemberInfo(),
                onNext = { data ->
                    onFinished()
                    ARouter.getInstance()
                    ARouter.getInstance().build("/module_lantaren/activity/agency_info")
                        .withSerializable("agencyInfoResponse", data?.data)
                        .navigation()
                },
                onError = { code, _ ->
                    onFinished()
                    if (code == 100011) {
                        AppRouter.navigate("/module_lantaren/activity/apply_agency")
                    }
                },
                showLoading = true
            ), compositeDisposable)
        }
    }

    /**
     * Starts a car request for the stored user id.
     */
    fun getCarInfo() {
        // The id comes from the stored UserBean, so it reflects the last getUser result; a missing
        // bean passes null.
        addTo(subscribeRequest(
            RetrofitManager2.getApiService().getCarInfo(UserBean.getUserBean()?.getId()),
            { responseData ->
            view?.renderCarInfo(responseData?.data)
        }), compositeDisposable)
    }


    fun getServiceLink() {
        // A response without a link leaves serviceLink null and opens nothing, so the next call
        // requests it again.
        if (serviceLink == null) {
            addTo(subscribeWithClickGuard(
                RetrofitManager2.getApiService().getGroupServiceLink(),
                onNext = { data ->
                    serviceLink = data?.data?.link
                    serviceLink?.let { view?.openContractUs(it) }
                }
            ), compositeDisposable)
        } else {
            // A mutable property cannot be smart-cast, so the !! is needed here, and it relies on
            // the null check above.
            view?.openContractUs(serviceLink!!)
        }
    }

    fun getUser() {
        // Missing counts count as 0: 3 new followers and no friend count set otherUnreadCount to 3
        // before it is posted.
        addTo(subscribeWithClickGuard(
            RetrofitManager2.getApiService().newRelationCount,
            onNext = { data ->
                val info = data?.data
                val newFollowerCount = info?.newFollowerCount ?: 0
                val newFriendCount = info?.newFriendCount ?: 0
                UnreadMineEvent.otherUnreadCount = newFollowerCount + newFriendCount
                UnreadMineEvent.postAllUnreadCounts()
                view?.showNewCounts(info)
            }
        ), compositeDisposable)
        // Runs alongside the count request, with no ordering between the two results.
        addTo(subscribeRequest(
            RetrofitManager2.getApiService().userDetailInfo,
            { data ->
            val avatar = data?.data?.user?.getAvatar() ?: ""
            // Only the avatar goes to the NIM profile, so the map is sized for one entry.
            val nimInfoUpdateParams = HashMap<UserInfoFieldEnum, Any>(1)
            nimInfoUpdateParams[UserInfoFieldEnum.AVATAR] = avatar
            NIMClient.getService(UserService::class.java).updateUserInfo(nimInfoUpdateParams)
            val user = data?.data?.user
            // UserBean is stored before the view is told, so the view and later getCarInfo calls
            // see the new user.
            UserBean.setUserBean(user)
            UserBean.setUserInfo(data?.data?.info)
            view?.setUserBean(user)
        }), compositeDisposable)
    }
}
