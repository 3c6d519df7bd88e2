/*
 * Looks up settlement details by code and exposes the result as a list with at most one entry.
 */
package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.AgencySettlementDetailsResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo

class AgencyMemberDataSearchViewModel : BaseViewModel() {
    val settlementDetailsList =
        MutableLiveData<List<AgencySettlementDetailsResponse>?>()
    /**
     * When the request fails, the error callback also sets null. Observers therefore cannot tell a
     * failed lookup from a response without data.
     */
    fun getAgencySearchSettlementDetailsList(code: String?) {
        RetrofitManager2.getApiService().getMasterDetailSearchById(
            code
        ).subscribeRequest(
            { res ->
                val data = res?.data
                // Non-null data becomes a one-item list. Null data sets the LiveData to null
                // rather than to an empty list, so observers must handle null.
                if (data != null) {
                    settlementDetailsList.setValue(
                        listOf(res!!.data)
                    )
                } else {
                    settlementDetailsList.setValue(null)
                }
            },
            { code, msg ->
                settlementDetailsList.setValue(null)
            },
            null,
            true
        ).addTo(disposables)
    }
}
