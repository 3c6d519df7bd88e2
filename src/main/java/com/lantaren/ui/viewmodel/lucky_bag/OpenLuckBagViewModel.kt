/*
 * Opens a lucky bag in the bound room and reports the outcome through openResult. onBind stores
 * the session's room id, and openLuckBag sends it along with the bag id, so a call made before
 * binding sends a null room id.
 */
package com.lantaren.ui.viewmodel.lucky_bag

import androidx.lifecycle.MutableLiveData
import app.model.OpenGiftLuckyBagResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.services.LantaRenService
import app.camerautil.ApmUtils.Companion.addTo as execute
import kotlin.reflect.subscribeRequest
import lantaren.binding.BoundServiceBase

class OpenLuckBagViewModel : BoundServiceBase() {

    var roomId: String? = null

    val openResult = MutableLiveData<OpenGiftLuckyBagResponse?>()

    override fun onBind(binder: LantaRenService.RoomSession) {
        roomId = binder.roomInfo?.roomId
    }

    override fun onUnbind() {
    }


    fun openLuckBag(id: String?) {
        // On success, openResult gets the response data cast to OpenGiftLuckyBagResponse. On any
        // error it gets null, so observers see null as a failed open.
        execute(
            subscribeRequest(
                RetrofitManager2.getApiService().takeGiftLuckyBag(id, roomId),
                onSuccess = {
                    openResult.value = it?.data as OpenGiftLuckyBagResponse?
                },
                onError = { _, _ ->
                    openResult.value = null
                },
                showLoading = true
            ), disposables
        )
    }
}
