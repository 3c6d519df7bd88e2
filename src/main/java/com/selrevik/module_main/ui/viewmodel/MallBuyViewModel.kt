/*
 * Drives mall purchases. It buys an item by id, loads the user wallet and the point-mall wallet,
 * and turns one point-mall exchange item into a MallBean. Each request feeds LiveData fields and
 * is added to disposables, so it ends with the ViewModel. buying, purchaseSuccess, buyResponse and
 * paymentRequired together report a purchase. The wallet fields change only when a response
 * carries data.
 */
package com.selrevik.module_main.ui.viewmodel

import io.reactivex.rxkotlin.addTo as abaluour
import androidx.lifecycle.MutableLiveData
import com.example.common.basemvvm.DisposableViewModel
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.BuyBaseResponse
import com.net.retrofit.bean.MallBean
import com.net.retrofit.bean.Price
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.PointMallWalletInfoResponse
import app.model.UserWalletResponse

class MallBuyViewModel : DisposableViewModel() {

    val wallet = MutableLiveData<UserWalletResponse>()
    val pointWallet = MutableLiveData<PointMallWalletInfoResponse?>()

    /**
     * Set to null when the request fails, and also when the fetched page has no item with the
     * requested id.
     */
    val pointExchangeItem = MutableLiveData<MallBean?>()

    /** 购买返回 402 时为 true */
    val paymentRequired = MutableLiveData<Boolean>()

    val buying = MutableLiveData<Boolean>()
    /**
     * This is only ever set to true, so a later purchase posts true again rather than toggling the
     * value.
     */
    val purchaseSuccess = MutableLiveData<Boolean>()
    val buyResponse = MutableLiveData<BuyBaseResponse?>()

    /**
     * buying is set true before the request and is reset only in onComplete. A 402 code sets
     * paymentRequired instead of passing msg to showToast; any other code passes msg on and leaves
     * paymentRequired unchanged.
     */
    fun buyMall(id:String?){
        // Set before the request starts; unlike the wallet calls, this one passes showLoading =
        // false.
        buying.value=true
        RetrofitManager2.getApiService().payMarketItem(id).subscribeRequest(
            onComplete = {
                buying.value=false

            },
            onSuccess = {

                buyResponse.value=it?.data
                purchaseSuccess.value=true
                showToast(R.string.text_purchase_successful)

            },
            onError = { code, msg ->
                if (402 == code) {
                    paymentRequired.value=true
                } else {
                    showToast(msg)
                }
            },
            showLoading = false,
        ).abaluour(disposables)
    }

    /**
     * A response without data leaves wallet at its last value rather than clearing it.
     */
    fun getWallet(){
        RetrofitManager2.getApiService().getUserWallet().subscribeRequest(
            showLoading = true,
            onSuccess = {
                it?.data?.let { wallet.value = it }
            }
        ).abaluour(disposables)
    }
    /**
     * goodsId is matched against each item's id as a Long, and type goes straight to the page
     * request.
     */
    fun getPointMallExchangeItem(
        goodsId: Long,
        type: String?,
    ) {
        // Always asks for page 0 of the given type and searches only that page for goodsId, so an
        // item beyond the first page gives null.
        RetrofitManager2.getApiService().pagePointMallExchangeItems(0, type).subscribeRequest(
            onSuccess = {
                val list = it?.data?.list
                pointExchangeItem.value = list
                    ?.firstOrNull { it.id == goodsId }
                    ?.let { item ->
                        val prices =
                            item.priceList.orEmpty().map {
                                // Each priceList entry becomes one unselected option, with day
                                // carried as day text.
                                Price(
                                    day = it.day?.toString(),
                                    id = null,
                                    price = it.price,
                                    isCheckout = false,
                                    0,
                                    null,
                                    null,
                                    null,
                                )
                            }.ifEmpty {
                                // With no priceList entries, one option priced at
                                // goldRequiredPoint is used. For example, 500 points gives a
                                // single Price of 500 with no day.
                                listOf(
                                    Price(
                                        day = null,
                                        id = null,
                                        price = item.goldRequiredPoint,
                                        isCheckout = false,
                                        0,
                                        null,
                                        null,
                                        null,
                                    ),
                                )
                            }
                        // The item id fills both giftId and typeChild as text, and resourceName
                        // fills both name and giftName. thumbnailUrl becomes resourceUrl, while
                        // resourceUrl becomes giftResourceUrl.
                        MallBean(
                            giftId = item.id?.toString(),
                            type = item.type,
                            typeChild = item.id?.toString(),
                            name = item.resourceName,
                            price = prices,
                            giftName = item.resourceName,
                            giftResourceUrl = item.resourceUrl,
                            resourceUrl = item.thumbnailUrl,
                            supportGift = item.supportGift,
                            goldRequiredPoint = item.goldRequiredPoint,
                        )
                    }
            },
            onError = { _, _ ->
                pointExchangeItem.value = null
            }
        ).abaluour(disposables)
    }
    /**
     * As in getWallet, only non-null data replaces pointWallet; errors and empty data keep the
     * previous value.
     */
    fun getPointMallWallet() {


        RetrofitManager2.getApiService().getPointMallWalletInfo().subscribeRequest(
            showLoading = true,
            onSuccess = {
                it?.data?.let { pointWallet.value = it }
            }        ).abaluour(disposables)
    }


}
