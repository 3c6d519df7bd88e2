/*
 * Loads what the wallet page shows (recharge prices, wallet banners and the audit-version flag)
 * and creates recharge orders. Each method sends one request and writes its result into a LiveData
 * or a shared setting. The requests are independent and need no order. They are added to
 * disposables.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.module_net.response.PriceListBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import com.lantaren.utils.LantaRenFlags
import app.device.PreferenceStore
import kotlin.reflect.subscribeRequest
import app.model.BannerInfoResponse as BannerInfo
import app.model.CreatePayOrderResponse as PayOrderResponse
import io.reactivex.rxkotlin.addTo

/**
 * 錢包頁 ViewModel
 */
class LantaRenWalletFragmentViewModel : BaseViewModel() {

    /** 充值價格列表 */
    val goldPriceList = MutableLiveData<List<PriceListBean>?>()

    /** 錢包 Banner 列表 */
    val sellerList = MutableLiveData<List<BannerInfo>?>()

    /** 充值訂單 */
    val payOrder = MutableLiveData<PayOrderResponse?>()

    /**
     * 檢查審核版本
     */
    fun checkAuditVersion() {
        // A null response or a missing auditVersion counts as not audit, so the seller entry is
        // shown. The same inverted flag is saved to preferences and posted to
        // LantaRenFlags.enabled. Because there is no onError, a failed request leaves both
        // unchanged.
        RetrofitManager2.getApiService().checkAuditVersion().subscribeRequest(
            onSuccess = { r ->
                val isAudit = r?.data?.auditVersion == true

                // 審核版本時隱藏代售入口，並寫回本地設定與共享狀態
                PreferenceStore.putBoolean("wallet_gold_seller_entry_visible", !isAudit)
                LantaRenFlags.enabled.postValue(!isAudit)
            }
        ).addTo(disposables)
    }

    /**
     * 獲取錢包 Banner
     */
    fun getWalletBannerInfo() {
        // A null data becomes an empty list, so every successful call gives observers a non-null
        // list. On error sellerList keeps its previous value.
        RetrofitManager2.getApiService().getBannerList(8)
            .subscribeRequest(
                onSuccess = { r ->
                    val banners = r?.data?.toList() ?: emptyList()
                    sellerList.value = banners
                }
            ).addTo(disposables)
    }

    /**
     * 申請充值訂單
     */
    fun createPayOrder(priceId: String?, priceType: String?, rechargeTrace: String) {
        // The order is sent with the price id, the fixed value "1" and the trace. A failure sets
        // payOrder to null, which is the same value a success without data gives.
        RetrofitManager2.getApiService().createPayOrder(priceId, "1", rechargeTrace)
            .subscribeRequest(
                onSuccess = { r ->
                    payOrder.value = r?.data
                },
                onError = { _, _ ->
                    payOrder.value = null
                },
                showLoading = true
            ).addTo(disposables)
    }

    /**
     * 獲取充值價格列表
     */
    fun getRechargePriceList() {
        RetrofitManager2.getApiService().getRechargePriceList(1)
            .subscribeRequest(
                onSuccess = { r ->
                    val list = r?.data
                    if (list != null) {
                        // Null data leaves the earlier price list in place, unlike createPayOrder,
                        // which clears its value.
                        goldPriceList.value = list
                    }
                }
            ).addTo(disposables)
    }
}
