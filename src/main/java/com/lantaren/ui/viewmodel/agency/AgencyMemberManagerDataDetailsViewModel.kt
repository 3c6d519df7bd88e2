/*
 * Loads paged agency detail records and exposes them as LiveData for observers. Each fetch
 * subscribes to a network call and writes the response data on success, or null on error. It then
 * adds the subscription to the shared disposables so the subscription is released with the view
 * model.
 */
package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.AgencyMasterDetailInfoResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

class AgencyMemberManagerDataDetailsViewModel : BaseViewModel() {

    /**
     * Page size sent with every request from both fetch methods.
     */
    val pageSize = 10

    /**
     * Holds null after a failed load, or when the response carries no data.
     */
    val masterDetailData = MutableLiveData<AgencyMasterDetailInfoResponse?>()
    /**
     * Filled only by getSettlementRecordDetail, whose request passes showLoading = true.
     */
    val settlementDetailData = MutableLiveData<AgencyMasterDetailInfoResponse?>()

    /**
     * A non-null cycle selects the settlement-record endpoint and null selects the master detail;
     * both results land in masterDetailData.
     */
    fun fetchAgencyMasterDetailInfo(pageNum: Int, cycle: String?) {
        //老板明细
        if (cycle != null) {
            RetrofitManager2.getApiService().getSettlementRecordDetail(pageNum, pageSize, cycle)
        } else {
            //总数据-代理商管理员
            RetrofitManager2.getApiService().getMasterDetail(pageNum, pageSize)
        }.subscribeWithClickGuard(
            onNext = { response ->
                masterDetailData.setValue(response?.data)
            },
            onError = { code, msg ->
                masterDetailData.setValue(null)
            },
        ).addTo(disposables)
    }


    /**
     *  代理商管理员结算记录
     */
    fun getSettlementRecordDetail(pageNum: Int, settlementTime: String?) {
        //代理商管理员结算 Page
        RetrofitManager2.getApiService().getSettlementRecordDetail(pageNum, pageSize, settlementTime)
            .subscribeWithClickGuard(
                onNext = { response ->
                    settlementDetailData.setValue(response?.data)
                },
                onError = { code, msg ->
                    settlementDetailData.setValue(null)
                },
                showLoading = true,
            ).addTo(disposables)
    }

}
