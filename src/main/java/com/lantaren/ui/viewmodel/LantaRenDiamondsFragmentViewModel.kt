/*
 * Loads the diamond-to-coin exchange options and exchanges whichever option is currently held in
 * selectedDiamondLiveData. Success sets exchangeSuccessLiveData to true. Any error sets it to
 * false and then either publishes a parsed JSON result for code 20014 or shows the message as a
 * toast.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import io.reactivex.rxkotlin.addTo as collect
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.LantaRenDiamond2CoinsResponse

class LantaRenDiamondsFragmentViewModel : BaseViewModel() {

    val diamondsListLiveData =
        MutableLiveData<List<LantaRenDiamond2CoinsResponse>>()

    fun getDiamondsList() {
        RetrofitManager2.getApiService().getDiamond2CoinsList()
            .subscribeRequest({
                diamondsListLiveData.value = it?.data
            }, showLoading = true).collect(disposables)
    }

    val selectedDiamondLiveData =
        MutableLiveData<LantaRenDiamond2CoinsResponse>()
    val exchangeSuccessLiveData = MutableLiveData<Boolean>()
    val exchangeResultLiveData = MutableLiveData<JSONObject>()

    /**
     * Reads the selection when called, so with nothing selected the request goes out with a null
     * id.
     */
    fun exchange() {
        RetrofitManager2.getApiService().exchangeDiamond2Gold(selectedDiamondLiveData.value?.id)
            .subscribeRequest({
                exchangeSuccessLiveData.value = true
            }, onError = { code, msg ->
                exchangeSuccessLiveData.value = false
                if (code == 20014 && msg.isNotEmpty()) {
                    // For code 20014 the error message is itself JSON text and is parsed for the
                    // screen to show; an empty message falls through to the toast branch.
                    val json = JSON.parseObject(msg)
                    exchangeResultLiveData.value = json
                } else {
                    msg.showToast()
                }
            }, showLoading = false)
            .collect(disposables)
    }
}
