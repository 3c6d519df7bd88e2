/*
 * Loads the candidates for a mic-seat invitation and sends the invite, publishing results through
 * live data. Both requests pass inviteKeyword, so callers set it before calling either method.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.InviteUpMicListResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import com.lantaren.base.RoomStateListener
import kotlin.reflect.subscribeRequest

class InviteUpMicViewModel : BaseViewModel() {
    var inviteKeyword = ""
    val userListLiveData = MutableLiveData<InviteUpMicListResponse>()
    val messageLiveData = MutableLiveData<String>()
    val invitedUserLiveData = MutableLiveData<InviteUpMicListResponse.User>()

    fun getUserList(
        seat: Int,
    ) {
        // On success, the list is published and inviteNumber, when present, goes to
        // messageLiveData. On error, the list observers receive null.
        RetrofitManager2.getApiService().getMicInviteList(inviteKeyword, seat).subscribeRequest(
            onSuccess = {

                userListLiveData.setValue(it?.data)
                it?.data?.inviteNumber?.let { messageLiveData.setValue(it) }
            },
            onError = { _, _ ->
                userListLiveData.setValue(null)
            },
            showToast = true,
        )
    }

    fun inviteUserUpMic(
        loadingListener: RoomStateListener?,
        user: InviteUpMicListResponse.User,
        seat: Int,
    ) {
        // The listener is enabled before the request and disabled in onComplete. A missing userId
        // is sent as an empty string. invitedUserLiveData gets the passed-in user only on success.
        loadingListener?.onEnabledChanged(true)
        RetrofitManager2
            .getApiService()
            .inviteMic(inviteKeyword, user.userId.orEmpty(), seat.toString())
            .subscribeRequest(
                onSuccess = {
                    invitedUserLiveData.setValue(user)
                },
                onComplete = {
                    loadingListener?.onEnabledChanged(false)
                },
                showToast = true,
            )
    }
}
