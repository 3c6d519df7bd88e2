/*
 * Sends guild member approval decisions and loads pages of guild leave applications. approveApply
 * reports success or failure for one row back to the caller, and only on success triggers a
 * refresh of the guild unread count. getAgencyReviewLeaveList publishes each page's list through
 * leaveList and returns the page's hasNext through its callback. Both calls show the loading
 * indicator and tie their subscriptions to the view model's disposables.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.camerautil.ApmUtils
import app.model.AgencyReviewBean
import app.model.AgencyReviewResponse
import com.example.common.event.UnreadMineEvent
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest

class AgencyReviewLeaveViewModel  : BaseViewModel() {

    val leaveList = MutableLiveData<List<AgencyReviewBean>?>()

    /**
     * The caller's position is passed back unchanged with the outcome, so the caller can update
     * that row whether the call succeeded or failed.
     */
    fun approveApply(
        recordId: String,
        position: Int,
        action: String,
        callback: (Int, Boolean) -> Unit
    ) {
        ApmUtils.addDisposable(
            RetrofitManager2.getApiService().approveGuildMemberApply(recordId, action)
                .subscribeRequest(
                    onSuccess = { response ->
                        callback.invoke(position, true)
                        UnreadMineEvent.requestGuildUnreadCount()
                    },
                    onError = { apiResponse, errorMessage ->
                        callback.invoke(position, false)
                    },
                    showLoading = true,
                )
            ,
            disposables
        )

    }

    /**
     * The callback runs only on success. On error, leaveList receives null and the callback is
     * never invoked.
     */
    fun getAgencyReviewLeaveList(
        callback: (Boolean?) -> Unit,
        page: Int?,
        guildId: String?,
    ) {
        ApmUtils.addDisposable(
            RetrofitManager2.getApiService()
                .pageGuildApply(page, guildId, "LEAVE")
                .subscribeRequest(
                    { response ->
                        val bean: AgencyReviewResponse? = response?.data
                        // Null when the response has no data or no list, which observers see the
                        // same way as an error.
                        leaveList.setValue(bean?.list)
                        callback(bean?.hasNext)
                    }, onError = { apiResponse, errorMessage ->
                        leaveList.setValue(null)
                    },
                    showLoading = true),
            disposables
        )
    }
}
