/*
 * Fetches one page of member income balance entries into earningsList, which is also exposed as
 * cashWithdrawalListLiveData. Each call replaces the previous page instead of appending to it.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.AgencyDiamondEarningsBean
import app.camerautil.ApmUtils

class AgencyDiamondEarningsViewModel : BaseViewModel() {

    /**
     * Null means a failed load or a response with no list.
     */
    val earningsList = MutableLiveData<List<AgencyDiamondEarningsBean>?>()

    /** earningsList under the name the earnings screen observes. */
    val cashWithdrawalListLiveData get() = earningsList

    /**
     * hasNext runs only on success, with the server flag or null; an error sets the list to null
     * and skips hasNext.
     */
    fun getDiamondEarningsList(hasNext: (Boolean?) -> Unit ,page: Int? = 1, cursor: String?) {
        ApmUtils.addTo(
            RetrofitManager2.getApiService().pageMemberIncomeBalance(page, cursor).subscribeRequest(
                onSuccess = { resp ->
                    val data = resp?.data
                    earningsList.value = data?.list
                    hasNext.invoke(data?.hasNext)
                },
                onError = { _, _ ->
                    earningsList.value = null
                },
                showLoading = true
            ),
            disposables
        )
    }
}
