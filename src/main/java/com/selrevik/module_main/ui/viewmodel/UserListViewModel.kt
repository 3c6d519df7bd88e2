/*
 * Backs a user list screen by sending Retrofit/Rx requests and putting their results into
 * LiveData. The requests cover paged friend, following or follower lists, keyword search, follow
 * relations for a set of ids, follow toggling and package transfer, and each one is added to
 * disposables. toggleFollow changes the passed item in place, stores its id in followedUserId and,
 * when the follow becomes mutual, emits the item on followEvents. On failure userList and
 * searchResults are reset to null, while followList keeps its old value.
 */
package com.selrevik.module_main.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.DisposableViewModel
import com.example.module_net.response.FollowBase
import com.net.retrofit.http.RetrofitManager2
import io.reactivex.rxkotlin.addTo as disposeBy
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.model.FollowUserListBean
import app.model.LantaRenUserResponse
import calratro.GetFollowListParams

class UserListViewModel : DisposableViewModel() {

    /**
     * Holds the id of the last user whose follow request succeeded, whether that request followed
     * or unfollowed.
     */
    val followedUserId = MutableLiveData<String>()

    // ============================ 核心数据层 ============================
    // 列表数据
    val userList = MutableLiveData<FollowUserListBean?>()

    // 当前房间信息
    val followList = MutableLiveData<List<FollowBase>?>()

    // 搜索结果数据
    val searchResults = MutableLiveData<List<LantaRenUserResponse>?>()

    /**
     * No replay or buffer is set, so emit suspends until every collector has the item, and an item
     * emitted with no active collector is lost.
     */
    val followEvents = MutableSharedFlow<FollowUserListBean.FollowUserBean>()

    fun getSearchList(keyword: String) {
        val api = RetrofitManager2.getApiService()
        // Search returns a single user, which is wrapped in a one-element list, and null data
        // gives null rather than an empty list.
        api.searchUser(keyword).subscribeRequest(onSuccess = {
            searchResults.value = it?.data?.let { data -> listOf(data) }
        }, onError = { _, _ ->
            searchResults.value = null
        }).disposeBy(disposables)
    }

    fun transferPackage(
        packageId: String,
        toUserId: String,
        success: (() -> Unit)?,
        err: ((message: String) -> Unit)?
    ) {
        RetrofitManager2.getApiService().transferPrivilegePackage(packageId, toUserId).subscribeRequest(
            onSuccess = { success?.invoke() },
            onError = { _, msg -> err?.invoke(msg) },
        ).disposeBy(disposables)
    }

    fun getFollow(userIds: ArrayList<String>) {
        val param = GetFollowListParams(userIds)
        // There is no onError here, so a failed request leaves followList unchanged.
        RetrofitManager2.getApiService().getLantaRenIdsByUserIds(param).subscribeRequest(
            onSuccess = {
                followList.value = it?.data
            })
            .disposeBy(disposables)
    }

    fun toggleFollow(
        item: FollowUserListBean.FollowUserBean
    ) {
        // An item without a userId returns before any request is sent.
        val userId = item.userId ?: return
        RetrofitManager2.getApiService().followUser(userId).subscribeRequest(
            onSuccess = {
                item.relationStatus = it?.data?.relationStatus
                followedUserId.value = userId
                // 变成互粉时发出事件
                if (it?.data?.isMutualFollow == true) {
                    // emit is a suspend call, so it is launched in viewModelScope from inside the
                    // Rx callback.
                    viewModelScope.launch {
                        followEvents.emit(item)
                    }
                }
                if (it?.data?.isUnFollow == true) {
                    // Unfollowing shows this toast, and the item and followedUserId are still
                    // updated as above.
                    showToast(R.string.unfollow_tips)
                }
            },
            showLoading = true,
        ).disposeBy(disposables)
    }

    fun getUserList(page: Int, type: Int) {
        // Only types 1 to 3 send a request (the "me" tab opens friends as 1, followings as 2 and
        // followers as 3). Any other type leaves userList untouched rather than clearing it.
        val api = when (type) {
            // 我的好友
            1 -> RetrofitManager2.getApiService().getFriends(page)
            // 我关注的用户列表
            2 -> RetrofitManager2.getApiService().getFollowings(page)
            // 我的粉丝
            3 -> RetrofitManager2.getApiService().getFollowers(page)
            else -> null
        }
        // Inside subscribeRequest, the outer it is the request and the it in onSuccess is the
        // response.
        api?.let {
            it.subscribeRequest(
                onSuccess = {
                    userList.value = it?.data
                },
                onError = { _, _ ->
                    userList.value = null
                }
            ).disposeBy(disposables)
        }
    }
}
