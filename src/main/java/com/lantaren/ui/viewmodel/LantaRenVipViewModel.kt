/*
 * Keeps VIP screen state: getVipInfo fills vipList from the VIP config groups request, and buyVip
 * sends a purchase and reports its result code through refreshTrigger. Both requests show loading
 * and are added to disposables, so they are disposed with the ViewModel.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.LantaRenVipResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import io.reactivex.rxkotlin.addTo

/**
 * VIP 會員中心 ViewModel
 */
class LantaRenVipViewModel : BaseViewModel() {

    /** VIP 列表 */
    val vipList = MutableLiveData<List<LantaRenVipResponse>?>()

    /** VIP 詳情 */
    val vipInfo = MutableLiveData<LantaRenVipResponse?>()

    /** 購買結果碼通知 */
    val refreshTrigger = MutableSharedFlow<Int>(0, 4)

    /**
     * On error vipList is set to null instead of keeping the old list, so observers see the list
     * cleared.
     */
    fun getVipInfo() {
        RetrofitManager2.getApiService().vipConfGroups.subscribeRequest(
            onSuccess = { r ->
                val list = r?.data
                vipList.value = list
            },
            onError = { _, _ -> vipList.value = null },
            showLoading = true
        ).addTo(disposables)
    }

    /**
     * The result code (-1 when the response is null) is emitted before vipInfo changes. With no
     * replay, a code emitted while nothing collects is lost, and up to four codes can wait for a
     * slow collector. vipInfo is changed only when it already holds a value.
     */
    fun buyVip(vipCode: String?) {
        RetrofitManager2.getApiService().buyVip(vipCode).subscribeRequest(
            onSuccess = { r ->
                // 通知 UI 購買結果碼，無回應時為 -1
                refreshTrigger.tryEmit(r?.code ?: -1)
                val buyData = r?.data
                val vip = vipInfo.value

                // 更新 VIP 狀態與到期時間
                vip?.markHasVip()
                vip?.expireDate = buyData?.expireTime
                vipInfo.value = vip

            },
            onError = { code, _ ->
                // 失敗時也通知 UI 錯誤碼
                refreshTrigger.tryEmit(code)
            },
            showLoading = true
        ).addTo(disposables)
    }
}
