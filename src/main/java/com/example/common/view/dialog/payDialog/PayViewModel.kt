/*
 * Holds the pay dialog's state as LiveData and fills it from three API calls: recharge countries,
 * price channels for a chosen price item and region, and a created pay order. Each request runs
 * through subscribeWithClickGuard and its subscription is added to the inherited disposables.
 */
package com.example.common.view.dialog.payDialog

import androidx.lifecycle.MutableLiveData
import com.example.common.basemvvm.DisposableViewModel
import com.example.module_net.response.PriceListBean
import com.net.retrofit.http.RetrofitManager2
import app.model.CreatePayOrderResponse as PayOrder
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

class PayViewModel:DisposableViewModel() {
    //国家
    val countryList = MutableLiveData<List<String>>()
    val channelList = MutableLiveData<List<PriceListBean>>()
    val selectedCountry = MutableLiveData<String>()
    val payOrder = MutableLiveData<PayOrder?>()

    /**
     * On failure payOrder is set to null so observers receive an explicit empty result instead of
     * a stale order.
     */
    fun createPayOrder(productId: String?, payChannel: String?, rechargeTrace: String) {
        RetrofitManager2.getApiService()
            .createPayOrder(productId, payChannel, rechargeTrace)
            .subscribeWithClickGuard(
                { t -> payOrder.value = t?.data },
                { _, _ ->
                    payOrder.value = null
                },
                showLoading = true
            )
            .addTo(disposables)
    }

    fun getPayChannelList(data: PriceListBean?, regin: String) {
        // A null data sends the text "null" as the id, because toString on a null receiver returns
        // that.
        RetrofitManager2.getApiService().getPriceChannelList(regin, data?.id.toString())
            .subscribeWithClickGuard({ t -> channelList.value = t?.data })
            .addTo(disposables)
    }

    fun getPayCountryList() {
        RetrofitManager2.getApiService().getRechargeCountryList().subscribeWithClickGuard(
            { t ->
                countryList.value = t?.data
            }
        ).addTo(disposables)
    }
}
