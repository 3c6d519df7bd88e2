/*
 * Loads two mall lists into LiveData: a background or head-wear list by type and category, and a
 * page of point-mall exchange items. Each success stores the response data and each error stores
 * null, so observers see null for both a failure and an empty response.
 */
package com.selrevik.module_main.ui.viewmodel

import io.reactivex.rxkotlin.addTo as abaluour
import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import com.selrevik.module_main.contract.ResourceGoodsType
import kotlin.reflect.subscribeRequest
import app.model.MallHeadWearResponse
import app.model.PointMallExchangeItemResponse

class MallViewModel(
) : BaseViewModel() {
    val mallHeadWear = MutableLiveData<MallHeadWearResponse?>()
    val exchangeItemPage = MutableLiveData<PointMallExchangeItemResponse?>()
    val goodsType = MutableLiveData<ResourceGoodsType?>()
    val mallType = MutableLiveData<Int?>()

    fun getMallHeadWearList(type: Int, categoryId: String?) {
        RetrofitManager2.getApiService().getMallBackgroundInfo(type,categoryId).subscribeRequest(
            onSuccess = {
                mallHeadWear.value = it?.data
            },
            onError = { _, _ ->
                mallHeadWear.value = null
            }
        ).abaluour(disposables)
    }

    /**
     * goodsId goes in the first argument of pagePointMallExchangeItems, the slot that
     * MallBuyViewModel fills with page 0.
     */
    fun getPointMallExchangeItemPage(goodsId: Int, type:String?) {
        RetrofitManager2.getApiService().pagePointMallExchangeItems(goodsId, type).subscribeRequest(
            onSuccess = {
                exchangeItemPage.value = it?.data
            },
            onError = { _, _ ->
                exchangeItemPage.value = null
            }
        ).abaluour(disposables)
    }

}
