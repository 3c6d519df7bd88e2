/*
 * Loads salary settle-way data in two response formats and picks a default channel from each, and
 * also loads a bank list. Each settle-way getter sets the selected channel before it sets the way
 * info. So an observer of settleWay or settleWayV2 that reads the selection already sees the new
 * pick.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.WithdrawSalarySettleWayResponse as SalarySettleWay
import app.model.SalarySettleWayV2Response as SalarySettleWayResponse

/**
 * 提現薪水 ViewModel
 */
class WithdrawSalaryViewModel : BaseViewModel() {

    val settleWay = MutableLiveData<SalarySettleWay?>()
    val settleWayV2 = MutableLiveData<SalarySettleWayResponse?>()

    /** 選中的提現方式 */
    val selectedWay = MutableLiveData<SalarySettleWay.ChannelVO>()
    val selectedWayV2 = MutableLiveData<SalarySettleWayResponse.SalarySettleChannelVO>()

    /** 結算方式查詢結果 */
    val settleWayInfo = MutableLiveData<SalarySettleWay>()

    val saveEnabled = MutableLiveData<Boolean>()

    val bankList = MutableLiveData<List<Any>?>()

    fun getBankList() {
        // Null data becomes an empty list.
        RetrofitManager2.getApiService().guildBankList.subscribeRequest(
            onSuccess = { r -> bankList.value = r?.data ?: emptyList<Any>() })
    }

    fun getSalarySettleWay() {
        // Example: channels A, B, C with settleChannelCode "B" select B; with code "X" they select
        // C, the last one. An empty list or a null list selects nothing. settleWayInfo and
        // settleWay both receive the same data.
        RetrofitManager2.getApiService().salarySettleWay.subscribeRequest(
            onSuccess = { settleWayInfo.value = it?.data
                val wayInfo = it?.data
                // 優先選中目前的結算渠道，找不到則取列表最後一項
                val selected = wayInfo?.salarySettleChannelVOList
                    ?.takeIf(List<SalarySettleWay.ChannelVO>::isNotEmpty)
                    ?.firstOrNull { item ->
                        item.channelCode == wayInfo?.settleChannelCode
                    }
                    ?: wayInfo?.salarySettleChannelVOList?.lastOrNull()

                if (selected != null) {
                    // When nothing is selected, the earlier selection stays.
                    selectedWay.value = selected
                }
                settleWay.value = wayInfo
            })
    }
    fun getSalarySettleWayV2() {
        // Example: A (enable false), B, C with code "X" select B, the first channel not disabled.
        // A null enable counts as enabled. If every channel is disabled and none matches, C, the
        // last one, is chosen.
        RetrofitManager2.getApiService().salarySettleWayV2.subscribeRequest(
            onSuccess = {
                val wayInfo = it?.data
                // 優先選中目前的結算渠道，其次第一個未停用的渠道，最後取列表最後一項
                val selected = wayInfo?.salarySettleChannelVOList
                    ?.takeIf(List<SalarySettleWayResponse.SalarySettleChannelVO>::isNotEmpty)
                    ?.let { list ->
                        list.firstOrNull { item ->
                            item.channelCode == wayInfo?.settleChannelCode
                        } ?: list.firstOrNull { it.enable != false }
                            ?: list.lastOrNull()
                    }

                if (selected != null) {
                    // As in the first version, when nothing is selected the earlier selection
                    // stays.
                    selectedWayV2.value = selected
                }
                settleWayV2.value = wayInfo
            })
    }
}
