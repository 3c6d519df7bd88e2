/*
 * Starts a guild member settlement and loads settlement records, the current settlement and member
 * info, each into its own observable field. toSettlement publishes a response on both success and
 * failure, while each load writes the response data, or null on error. The methods share no state
 * other than these fields, and no call depends on another having run first.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.model.AgencySettlementConfirmResponse
import app.model2.ApiResponse
import com.example.common.basemvvm.SingleLiveEvent
import com.net.retrofit.bean.AgencyInfoResponseV2
import com.net.retrofit.bean.AgencyMasterSettleRecordResponse
import com.net.retrofit.bean.AgencyMemberSettlementRecordBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.camerautil.ApmUtils.Companion.addDisposable

class AgencySettlementRecordViewModel : BaseViewModel() {
    /**
     * Both record lists hold only the latest response and become null after a failed load.
     */
    val masterSettlementRecords = MutableLiveData<List< AgencyMasterSettleRecordResponse>?>()
    val memberSettlementRecords = MutableLiveData<List< AgencyMemberSettlementRecordBean>?>()
    /**
     * Set on both success and failure, so observers tell the two apart by code and msg rather than
     * by null.
     */
    val settlementResult = SingleLiveEvent<ApiResponse<Any>>()
    val settlementRecord = MutableLiveData<AgencySettlementConfirmResponse?>()
    val memberInfo = MutableLiveData<AgencyInfoResponseV2?>()

    /**
     * On error a fresh ApiResponse is built from the error code and message, so failures reach
     * observers through the same field as successes.
     */
    fun toSettlement() {
        addDisposable(
            RetrofitManager2.getApiService().settleGuildMember()
                .subscribeRequest(
                    onSuccess = {
                        settlementResult.value  = it
                    },
                    onError = { code, msg ->
                        val response = ApiResponse<Any>()
                        response.code = code
                        response.msg = msg
                        settlementResult.value = response
                    },
                    showToast = true,
                ),
            disposables
        )
    }

    /**
     * settlementRecord becomes null on error, or when the response carries no data.
     */
    fun fetchAgencySettlementRecord() {
        addDisposable(
            RetrofitManager2.getApiService().getGuildMemberSettlement()
                .subscribeRequest(
                    onSuccess = {
                        settlementRecord.value  = it?.data
                    },
                    onError = { _, msg ->
                        settlementRecord.value = null
                    },
                    showToast = true,
                ),
            disposables
        )
    }

    /**
     * Unlike most requests here it passes showToast = false; on error the list is set to null.
     */
    fun getOtherSettlementRecordList() {
        addDisposable(
            RetrofitManager2.getApiService().getMemberSettlementRecord()
                .subscribeRequest(
                    onSuccess = { memberSettlementRecords.value = it?.data },
                    onError = { _, _ -> memberSettlementRecords.value = null },
                    showToast = false
                ),
            disposables
        )
    }


    /**
     * roomId may be null and is passed to the request unchanged.
     */
    fun getMasterSettlementRecordList(roomId :String?) {
        addDisposable(
            RetrofitManager2.getApiService().getMasterSettlementRecord(roomId)
                .subscribeRequest(
                    onSuccess = { masterSettlementRecords.value = it?.data },
                    onError = { _, _ -> masterSettlementRecords.value = null },
                    showToast = false
                ),
            disposables
        )
    }

    /**
     * memberInfo is null after an error or when the response has no data.
     */
    fun getMemberInfo() {
        // Unlike the two record list loads, this request passes showToast = true.
        addDisposable(
            RetrofitManager2.getApiService().getMemberInfo()
                .subscribeRequest(
                    onSuccess = {
                        memberInfo.value = it?.data
                    },
                    onError = { _, _ ->
                        memberInfo.value = null
                    },
                    showToast = true
                ),
            disposables
        )
    }
}
