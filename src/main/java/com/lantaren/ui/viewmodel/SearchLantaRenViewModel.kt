package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.SearchRoomResponse
import app.model.LantaRenUserResponse as UserInfo2

/**
 * SearchLantaRenViewModel：搜索房间/用户 ViewModel。
 *
 * 封装房间搜索与用户搜索两类请求，
 * 搜索结果分别写入 [searchRoomResult] 与 [searchUserResult]。
 */
class SearchLantaRenViewModel : BaseViewModel() {

    /** 房间搜索结果 */
    val searchRoomResult = MutableLiveData<SearchRoomResponse?>()

    /** 用户搜索结果 */
    val searchUserResult = MutableLiveData<UserInfo2?>()

    /**
     * searchRoom：按 userID 搜索房间。
     * 请求失败时将 searchRoomResult 置 null。
     * @param userID 搜索关键词
     */
    fun searchRoom(userID: String) {
        // On failure the previous result is replaced with null, so observers cannot tell a failed
        // search from a response whose data is null.
        subscribeRequest(
            RetrofitManager2.getApiService().searchUserRoom(userID),
            { searchRoomResult.value = it?.data },
            { code, msg ->
                searchRoomResult.value = null
            }, showLoading = true
        )
    }

    /**
     * searchUser：按用户 ID 搜索用户。
     * 请求失败时将 searchUserResult 置 null。
     * @param userID 目标用户 ID
     */
    fun searchUser(userID: String) {
        // Same as searchRoom: both a failure and a response with null data leave searchUserResult
        // null.
        subscribeRequest(
            RetrofitManager2.getApiService().searchUser(userID),
            { searchUserResult.value = it?.data },
            { code, msg ->
                searchUserResult.value = null
            }, showLoading = true
        )
    }
}
