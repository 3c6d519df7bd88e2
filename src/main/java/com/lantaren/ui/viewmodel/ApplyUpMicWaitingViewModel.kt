/*
 * Backs the waiting list of mic requests for one room. Each method sends one request built from
 * roomId and posts the outcome to a LiveData field that the screen observes. roomId must be set
 * before any call, since every request reads it.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.ApplyUpMicListResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import com.lantaren.base.RoomStateListener
import kotlin.reflect.AppHelpers

class ApplyUpMicWaitingViewModel : BaseViewModel() {
    var roomId: String = ""
    val applyUpMicList = MutableLiveData<ApplyUpMicListResponse>()
    val waitingCount = MutableLiveData<String>()
    val clearSuccess = MutableLiveData<Boolean>()
    val handledUser = MutableLiveData<ApplyUpMicListResponse.User>()

    /**
     * Posts the page and its requestNum together. On failure only the list gets null, so
     * waitingCount keeps its last value.
     */
    fun loadApplyUpMicList(page: Int) {
        AppHelpers.subscribeRequest(RetrofitManager2.getApiService().getUpMicRequestList(roomId, page), {
            applyUpMicList.setValue(it?.data)
            waitingCount.setValue(it?.data?.requestNum)
        }, { _, _ ->
            applyUpMicList.setValue(null)
        }, null, true, null, 52)
    }

    fun clearApplyUpMicList(listener: RoomStateListener?) {
        // The listener is set to true before the request starts and back to false in the third
        // callback.
        listener?.onEnabledChanged(true)
        AppHelpers.subscribeRequest(RetrofitManager2.getApiService().clearMicRequestList(roomId), {
            clearSuccess.setValue(true)
            // After a successful clear, the count is reset locally to "0" rather than reloaded.
            waitingCount.setValue("0")
        }, null, {
            listener?.onEnabledChanged(false)
        }, true, null, 50)
    }

    fun handleApplyUpMic(listener: RoomStateListener?, user: ApplyUpMicListResponse.User, micIndex: Int) {
        listener?.onEnabledChanged(true)
        // The action sent is always "refuse". A null user id is sent as an empty string and
        // micIndex as its decimal text. On success handledUser receives the same user object that
        // was passed in.
        AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().processMicRequest(roomId, "refuse", user.id ?: "", micIndex.toString()),
            {
                handledUser.setValue(user)
            }, null, {
                listener?.onEnabledChanged(false)
            }, true, null, 50)
    }
}
