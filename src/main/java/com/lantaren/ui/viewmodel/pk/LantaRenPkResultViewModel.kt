/*
 * Fetches the result of the PK named by pkId and publishes it in pkResult. pkId is read when
 * getRoomPkResult is called, so set it first.
 */
package com.lantaren.ui.viewmodel.pk

import androidx.lifecycle.MutableLiveData
import com.net.retrofit.bean.PkResultResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo

class LantaRenPkResultViewModel() : BaseViewModel() {

    var pkId: String? = null

    val pkResult = MutableLiveData<PkResultResponse?>()

    fun getRoomPkResult() {
        RetrofitManager2.getApiService().getRoomPkResult(pkId)
            .subscribeRequest(
                {
                    // A response without data publishes null, the same as a failed request.
                    pkResult.value = it?.data
                },
                { _, _ ->
                    pkResult.value = null
                },
                null,
                true
            )
            .addTo(disposables)
    }

}
