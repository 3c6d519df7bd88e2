/*
 * Loads agency salary and data figures for members and masters. Each load method sends one request
 * through RetrofitManager2 and writes the response's data field into its own LiveData. The four
 * results are therefore independent and may arrive in any order. Every subscription is added to
 * disposables, and the date and user arguments are passed to the API unchanged.
 */
package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.AgencyMasterDataInfoResponse
import com.net.retrofit.bean.AgencyMasterSalaryInfoResponse
import com.net.retrofit.bean.AgencyMemberDataInfoResponse
import com.net.retrofit.bean.AgencyMemberSalaryInfoResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo

class AgencyMasterAndMemberDetailsViewModel : BaseViewModel() {
    /**
     * Each holder receives res?.data. A null response or null data therefore sets the holder to
     * null and does not keep the previous value.
     */
    val agencyMemberSalaryInfo = MutableLiveData<AgencyMemberSalaryInfoResponse?>()
    val agencyMemberDataInfo = MutableLiveData<AgencyMemberDataInfoResponse?>()
    val agencyMasterSalaryInfo = MutableLiveData<AgencyMasterSalaryInfoResponse?>()
    val agencyMasterDataInfo = MutableLiveData<AgencyMasterDataInfoResponse?>()
    /**
     * Calling a load method again starts a new request and does not cancel the earlier one.
     * Whichever response calls setValue last is the one that stays.
     */
    fun loadAgencyMemberSalaryInfo(queryDate: String) {
        RetrofitManager2.getApiService().getGuildMemberSalary(queryDate)
            .subscribeRequest(
                { res ->
                    agencyMemberSalaryInfo.setValue(res?.data)
                },
                null,
                null,
                true
            ).addTo(disposables)
    }
    fun loadAgencyMasterSalaryInfo(
        queryBeginDate: String,
        queryEndDate: String
    ) {
        RetrofitManager2.getApiService().getMasterSalary(queryBeginDate, queryEndDate)
            .subscribeRequest(
                { res ->
                    agencyMasterSalaryInfo.setValue(res?.data)
                },
                null,
                null,
                true
            ).addTo(disposables)
    }
    fun loadAgencyMemberDataInfo(
        queryStartTime: String,
        queryEndTime: String,
        userId: String?
    ) {
        // userId may be null and is passed to getGuildMemberData unchanged.
        RetrofitManager2.getApiService().getGuildMemberData(queryStartTime, queryEndTime, userId)
            .subscribeRequest(
                { res ->
                    agencyMemberDataInfo.setValue(res?.data)
                },
                null,
                null,
                true
            ).addTo(disposables)
    }
    fun loadAgencyMasterDataInfo(queryStartTime: String, queryEndTime: String) {
        RetrofitManager2.getApiService().getMasterData(queryStartTime, queryEndTime)
            .subscribeRequest(
                { res ->
                    agencyMasterDataInfo.setValue(res?.data)
                },
                null,
                null,
                true
            ).addTo(disposables)
    }
}
