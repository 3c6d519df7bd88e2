package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.camerautil.ApmUtils
import app.model.AgencyReviewBean
import app.model.AgencyReviewResponse
import com.example.common.event.UnreadMineEvent
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest

class AgencyReviewAddViewModel : BaseViewModel() {

    val addList = MutableLiveData<List<AgencyReviewBean>?>()

    /**
     * The position is handed back unchanged so the caller can update that row; the unread count is
     * requested again only after a successful review.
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

    fun getAgencyReviewAddList(
        callback: (Boolean?) -> Unit,
        page: Int?,
        guildId: String?,
    ) {
        RetrofitManager2.getApiService()
            .pageGuildApply(page, guildId, "JOIN")
            .subscribeRequest(
                { response ->
                    val bean: AgencyReviewResponse? = response?.data
                    // A null list is posted both when the response carries no data and when the
                    // request fails.
                    addList.setValue(bean?.list)
                    // Not called on failure, so the caller gets no paging flag then.
                    callback(bean?.hasNext)

                }, onError = { apiResponse, errorMessage ->
                    addList.setValue(null)
                },
                showLoading = true
            )
    }
}
