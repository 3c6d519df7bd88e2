/*
 * Fetches lucky bag receive results through Retrofit: both methods send a request via
 * AppHelpers.subscribeRequest, add the subscription to disposables and write the response data to
 * the same luckBagResult. Whichever reply is handled last wins. onBind and onUnbind are empty, so
 * no session state is used.
 */
package com.lantaren.ui.viewmodel.lucky_bag

import androidx.lifecycle.MutableLiveData
import app.camerautil.ApmUtils
import app.model.LuckBagReceiveResultResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.services.LantaRenService
import kotlin.reflect.AppHelpers
import lantaren.binding.BoundServiceBase

class LuckBagResultViewModel : BoundServiceBase() {

    fun getLuckBagReceiveResult(msg: String) {
        ApmUtils.addTo(
            AppHelpers.subscribeRequest(
                RetrofitManager2.getApiService()
                    .getLuckBagReceiveResult(msg),
                {
                    // A null response stores null in luckBagResult.
                    luckBagResult.value = it?.data
                }, null, null, true, null
            ), disposables
        )
    }
    fun getLuckBagReceiveList(roomId: String) {
        ApmUtils.addTo(
            AppHelpers.subscribeRequest(
                RetrofitManager2.getApiService()
                    .getLuckBagReceiveList(roomId),
                {
                    luckBagResult.value = it?.data
                }, null, null, true, null
            ), disposables
        )
    }
    /**
     * Declared after the methods but initialized during construction, before either method can
     * run.
     */
    val luckBagResult = MutableLiveData<LuckBagReceiveResultResponse>()




    override fun onBind(binder: LantaRenService.RoomSession) {
    }

    override fun onUnbind() {
    }
}
