/*
 * Handles reviews of guild member applications: approveApply sends a decision on one application,
 * and getAgencyPolicyList loads one page of applications into policyList. Results come back
 * through LiveData and caller callbacks, not return values, and each request is registered with
 * addDisposable alongside disposables.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.model.AgencyReviewBean
import com.emicaluclator.loancalculations.R
import com.example.common.event.UnreadMineEvent
import com.example.common.utils.getStringRes
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.camerautil.ApmUtils.Companion.addDisposable

class AgencyReviewViewModel : BaseViewModel() {
    /**
     * Holds only the most recent page, replaced on each load, and is set to null when a load
     * fails.
     */
    val policyList = MutableLiveData<List<AgencyReviewBean?>?>()
    /**
     * status is sent as given; approve gets the row position and a success flag, so the caller can
     * update that row, and unread counts are re-requested only on success.
     */
    fun approveApply(applyId: String, position: Int,status:String,approve: Function2<Int, Boolean, Unit>) {
        addDisposable(
            RetrofitManager2.getApiService().approveMasterApply("$applyId",status)
                .subscribeRequest(
                    onSuccess = {
                        showToast(getStringRes(R.string.lantaren_text_admin_set_success))
                        approve(position, true)
                        UnreadMineEvent.requestGuildUnreadCount()
                    },
                    onError = { _, msg ->
                        showToast(msg)
                        approve(position, false)
                    },
                    showToast = true
                ),
            disposables
        )
    }

    /**
     * page is parsed with toIntOrNull, so a value such as "abc" is sent as null; fetchListCallback
     * runs only on success, with hasNext.
     */
    fun getAgencyPolicyList(fetchListCallback: Function1<Boolean?, Unit>, review: Int?, page: String?) {
        addDisposable(
            RetrofitManager2.getApiService().getGuildMemberApplies(review, page?.toIntOrNull())
                .subscribeRequest(
                    onSuccess = {
                        policyList.value = it?.data?.list
                        fetchListCallback(it?.data?.hasNext)
                    },
                    onError = { _, _ ->
                        policyList.value = null
                    },
                    showToast = true
                ),
            disposables
        )
    }
}
