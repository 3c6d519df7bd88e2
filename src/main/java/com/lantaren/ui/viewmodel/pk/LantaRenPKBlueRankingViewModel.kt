/*
 * Fetches the BLUE side's devote ranking for a room and publishes it through devoteRankList; it
 * uses nothing from the bound room session, so binding and unbinding do nothing.
 */
package com.lantaren.ui.viewmodel.pk

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.net.retrofit.bean.PkDevoteRankListResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.services.LantaRenService
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo

class LantaRenPKBlueRankingViewModel : BoundServiceBase() {

    val devoteRankList: MutableLiveData<List<PkDevoteRankListResponse>> = MutableLiveData()

    fun getPkDevoteRankList(roomId: String?) {
        RetrofitManager2.getApiService().getPkDevoteRankList("BLUE", roomId)
            .subscribeRequest({
                // A null response or null data posts null, replacing any earlier list.
                devoteRankList.value = it?.data
            })
            .addTo(disposables)
    }

    override fun onBind(binder: LantaRenService.RoomSession) {

    }

    override fun onUnbind() {

    }
}
