/*
 * Sends edited room settings to the server. Only the success callback writes saveSuccessLiveData,
 * so it is only ever set to true.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.LantaRenSetInfo

class LantaRenEditNoticeViewModel : BaseViewModel() {

    val saveSuccessLiveData = MutableLiveData<Boolean>()

    fun editLantaRenInfo(param: LantaRenSetInfo?) {
        RetrofitManager2.getApiService().updateRoomConfInfo(param)
            .subscribeRequest({
                saveSuccessLiveData.value = true
            }, showLoading = true)
    }
}
