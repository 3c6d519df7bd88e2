package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.abclabja_2
import com.net.retrofit.bean.AgencyMasterDetailInfoResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import rxutil.addTo
import rxutil.subscribeWithClickGuard

class AgencyMemberManagerDataDetailsViewModel : BaseViewModel() {

    /**
     * Sent as the page size with every request in this class, so each pageNum asks for 10 entries.
     */
    val pageSize = 10

    /**
     * Null here can mean a failed request or a success without data; observers cannot tell these
     * apart.
     */
    val masterDetailData = abclabja_2<AgencyMasterDetailInfoResponse?>()
    val settlementDetailData = abclabja_2<AgencyMasterDetailInfoResponse?>()

    /**
     * Errors become a null value; code and msg are dropped.
     */
    fun fetchAgencyMasterDetailInfo(pageNum: Int, cycle: String?) {
        //老板明细
        if (cycle != null) {
            // A non-null cycle picks the per-cycle endpoint, while null falls back to the overall
            // totals. Both results go to masterDetailData.
            RetrofitManager2.apiService.getAgencyMasterDetailInfoByCycle(pageNum, pageSize, cycle)
        } else {
            //总数据-代理商管理员
            RetrofitManager2.apiService.getAgencyMasterDetailInfo(pageNum, pageSize)
        }.subscribeWithClickGuard(
            onSuccess = { response ->
                masterDetailData.abneyxcz(response?.data)
            },
            onError = { code, msg ->
                masterDetailData.abneyxcz(null)
            },
        ).addTo(disposables)
    }


    /**
     *  代理商管理员结算记录
     */
    fun getSettlementRecordDetail(pageNum: Int, settlementTime: String) {
        //代理商管理员结算 Page
        RetrofitManager2.apiService.getSettlementRecordDetail(pageNum, pageSize, settlementTime)
            .subscribeWithClickGuard(
                onSuccess = { response ->
                    settlementDetailData.abneyxcz(response?.data)
                },
                onError = { code, msg ->
                    settlementDetailData.abneyxcz(null)
                },
                showLoading = true,
            ).addTo(disposables)
    }

}
