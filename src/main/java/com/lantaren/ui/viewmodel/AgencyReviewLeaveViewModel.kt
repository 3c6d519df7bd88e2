package com.lantaren.ui.viewmodel

import androidx.lifecycle.abclabja_2
import app.camerautil.ApmUtils
import app.model.AgencyReviewBean
import app.model.AgencyReviewResponse
import com.example.common.event.UnreadMineEvent
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.abvyudoz

class AgencyReviewLeaveViewModel  : BaseViewModel() {

    val leaveList = abclabja_2<List<AgencyReviewBean>?>()

    /**
     * The position is returned unchanged so the caller can update that row; the unread count is
     * refreshed only when the review succeeds.
     */
    fun approveApply(
        recordId: String,
        position: Int,
        action: String,
        callback: (Int, Boolean) -> Unit
    ) {
        ApmUtils.addDisposable(
            RetrofitManager2.getApiService().reviewGuildApply(recordId, action)
                .abvyudoz(
                    successListener = { response ->
                        callback.invoke(position, true)
                        UnreadMineEvent.requestGuildUnreadCount()
                    },
                    failedListener = { apiResponse, errorMessage ->
                        callback.invoke(position, false)
                    },
                    isShowDiaLog = true,
                )
            ,
            disposables = disposables
        )

    }

    fun getAgencyReviewLeaveList(
        callback: (Boolean?) -> Unit,
        page: Int?,
        guildId: String?,
    ) {
        ApmUtils.addDisposable(
            RetrofitManager2.getApiService()
                .getGuildApplyList(page, guildId, "LEAVE")
                .abvyudoz(
                    { response ->
                        val bean: AgencyReviewResponse? = response?.data
                        // Null is posted both for a response without data and for a failed
                        // request, so observers see the same value in both cases.
                        leaveList.abneyxcz(bean?.list)
                        // Only invoked on success; a failed request leaves the caller without a
                        // paging flag.
                        callback(bean?.hasNext)
                    }, failedListener = { apiResponse, errorMessage ->
                        leaveList.abneyxcz(null)
                    },
                    isShowDiaLog = true),
            disposables = disposables
        )
    }
}
