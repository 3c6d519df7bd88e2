/*
 * Loads the invite screen's data from the API. Two description calls fill inviteDesc and
 * rewardDetails while a loading indicator shows. Two paged calls fill inviteRewards and
 * inviteUsers one page at a time and tell the caller whether a next page exists. Every request is
 * handed to addDisposable together with disposables.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.common.basemvvm.DisposableViewModel
import com.net.retrofit.http.RetrofitManager2
import app.camerautil.ApmUtils.Companion.addDisposable
import kotlin.reflect.subscribeRequest
import app.model2.ApiResponse as BaseResponse
import app.model.InviteRewardDescResponse
import app.model.InviteRewardInfo
import app.model.InviteRewardResponse
import app.model.InviteUserDescResponse
import app.model.InviteUserInfo
import app.model.InviteUserResponse

class LantaRenInviteDetailsViewModel : DisposableViewModel() {

    /**
     * 邀请描述
     */
    val inviteDesc = MutableLiveData<InviteUserDescResponse?>()

    /**
     * A response without data posts null, so observers of inviteDesc must cope with a missing
     * description.
     */
    fun getInviteUserDesc() {
        addDisposable(RetrofitManager2.getApiService().getInviteUserDesc().subscribeRequest(
            onSuccess = { response: BaseResponse<InviteUserDescResponse?>? ->
                inviteDesc.value = response?.data
            },
            showLoading = true,
        ), disposables)
    }

    /**
     * 奖励描述
     */
    @JvmField val rewardDetails = MutableLiveData<InviteRewardDescResponse?>()

    /**
     * Same pattern as getInviteUserDesc, but the result goes to rewardDetails, a JVM field.
     */
    fun getRewardDetails() {
        addDisposable(RetrofitManager2.getApiService().getInviteRewardDesc().subscribeRequest(
            onSuccess = { response: BaseResponse<InviteRewardDescResponse?>? ->
                rewardDetails.value = response?.data
            },
            showLoading = true,
        ), disposables)
    }

    /**
     * 奖励列表
     */
    val inviteRewards = MutableLiveData<List<InviteRewardInfo>?>()

    /**
     * Each page replaces inviteRewards instead of appending, so after loading pageIndex 2 it holds
     * only that page's infoList. The observer must gather pages itself. hasNext is null when data
     * is missing.
     */
    fun getPageInviteReward(pageIndex: Int, callback: (hasNext: Boolean?) -> Unit) {
        // On error the list becomes null and callback is not invoked, so a caller waiting on
        // hasNext gets no answer.
        addDisposable(RetrofitManager2.getApiService().pageInviteReward(pageIndex).subscribeRequest(
            onSuccess = { response: BaseResponse<InviteRewardResponse?>? ->
                val data = response?.data
                inviteRewards.value = data?.infoList
                callback.invoke(data?.hasNext)
            },
            onError = { code, message ->
                inviteRewards.value = null
            },
        ), disposables)
    }
    /**
     * 邀请用户列表
     */
    val inviteUsers = MutableLiveData<List<InviteUserInfo>?>()

    /**
     * Follows the same rules as getPageInviteReward: each page replaces inviteUsers, and an error
     * posts null without invoking callback.
     */
    fun getPageInviteUsers(pageIndex: Int, callback: (hasNext: Boolean?) -> Unit) {
        addDisposable(RetrofitManager2.getApiService().pageInviteUsers(pageIndex).subscribeRequest(
            onSuccess = { response: BaseResponse<InviteUserResponse?>? ->
                val data = response?.data
                inviteUsers.value = data?.infoList
                callback.invoke(data?.hasNext)
            },
            onError = { code, message ->
                inviteUsers.value = null
            },
        ), disposables)
    }
}
