/*
 * Starts a PK between the bound room and a target room, and loads the selectable PK durations into
 * readInfoList. startRoomPK reads the current room id from the bound session, so call it after
 * onBind; without a session it sends an empty id.
 */
package com.lantaren.ui.viewmodel.pk

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.services.LantaRenService
import kotlin.reflect.subscribeRequest
import app.model.PkDurationResponse
import app.model.ResponseConstants
import io.reactivex.rxkotlin.addTo

class LantaRenPkStartViewModel() : BoundServiceBase() {

    val readInfoList = MutableLiveData<List<PkDurationResponse>>()

    fun startRoomPK(targetRoomId: String?, callback: (Boolean) -> Unit) {
        val currentRoomId = binder?.roomInfo?.roomId ?: ""
        RetrofitManager2.getApiService().startRoomPk(
            currentRoomId,
            targetRoomId,
            ResponseConstants.DEFAULT_COUNT
        ).subscribeRequest({
            // Only success invokes the callback, always with true; the shown code never calls it
            // on failure, so callers get no false result.
            callback.invoke(true)
        }, null, null, true).addTo(disposables)
    }

    fun getReadInfo() {
        RetrofitManager2.getApiService().getPkDurations()
            .subscribeRequest({
                readInfoList.value = it?.data
            }).addTo(disposables)
    }

    override fun onBind(binder: LantaRenService.RoomSession) {

    }

    override fun onUnbind() {

    }

}
