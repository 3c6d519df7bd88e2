/*
 * Loads the backpack gift list for the VOICE_ROOM context into backpackGifts. The request's
 * disposable is registered with the inherited disposables through ApmUtils.addTo.
 */
package com.lantaren.ui.viewmodel.charGiftDialog

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.LantaRenGiftBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import java.util.ArrayList
import kotlin.reflect.subscribeRequest
import app.camerautil.ApmUtils

class CharGiftBackpackViewModel : BaseViewModel() {

    val backpackGifts = MutableLiveData<ArrayList<LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO>>()

    fun getLantaRenGiftBackpackList() {
        // Failures are swallowed by the empty error and completion lambdas. A null response or
        // null data sets backpackGifts to null.
        ApmUtils.addTo(RetrofitManager2.getApiService().getBackpackGiftList("VOICE_ROOM").subscribeRequest(
            { response ->
                backpackGifts.value = response?.data
            },
            { _, _ -> }, {}, true
        ), disposables)
    }

}
