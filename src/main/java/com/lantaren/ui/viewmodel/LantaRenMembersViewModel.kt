/*
 * Pages through the online member list: a start of zero clears the observed list, and each
 * successful response appends its items and advances onlineCount by their count, so the next page
 * can start from the number already loaded.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.LantaRenOnlineMemberResponse

class LantaRenMembersViewModel : BaseViewModel() {

    val members = MutableLiveData<List<LantaRenOnlineMemberResponse>>()

    var onlineCount: Int = 0

    fun fetchOnlineMembers(start: Int) {
        onlineCount = start
        if (start == 0) {
            members.value = emptyList()
        }
        RetrofitManager2.getApiService()
            .getOnlineUserList(onlineCount)
            .subscribeRequest(
                onSuccess = { data ->
                    val dataList = data?.data
                    val size = dataList?.size ?: 0
                    onlineCount += size
                    dataList?.let {
                        // If members.value is still null, plus is skipped and null is stored
                        // again, so appending only works once a zero start has set an empty list.
                        members.value = members.value?.plus(it)
                    }
                },
                showLoading = true
            )
    }
}
