/*
 * Exposes a room's PK state, rank lists, score progress and remaining time as LiveData. On bind it
 * seeds these from the room info and converts the PK service's remaining time into seconds. It
 * then subscribes six service streams, each through a PkEventConsumer with a distinct kind from 0
 * to 5, and collects every subscription in disposables. Unbind does nothing.
 */
package com.lantaren.ui.viewmodel.pk

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase as BaseBoundViewModel
import com.example.common.basemvvm.SingleLiveEvent
import com.net.retrofit.bean.PKUserBean
import com.net.retrofit.bean.PkProgressBean
import com.lantaren.services.PkService
import com.lantaren.services.LantaRenService
import app.model.ResponseConstants
import io.reactivex.rxkotlin.addTo

class PkViewModel : BaseBoundViewModel() {
    var roomId: String = ""
    val pkName = MutableLiveData<String>()
    /** The PK state ([pkName]) under the name the mic layout's SVGA listener reads. */
    val micList get() = pkName

    val leftUsers = MutableLiveData<List<PKUserBean>>()

    val rightUsers = MutableLiveData<List<PKUserBean>>()

    val progress = MutableLiveData<PkProgressBean>()

    val pkTimeLeft = MutableLiveData<Long>()

    val progressSeconds = MutableLiveData<Long>()
    val isLoading = SingleLiveEvent<Boolean>()
    val unitMillis = 1000L

    // Uses the room's total PK time while the given progress lies within the allowed window past it.
    fun updateProgress(progress: Long) {
        val total = binder?.roomInfo?.roomPkInfo?.totalPkTimeMill
        // When there is no total, or the total is under one second, the snap is skipped and
        // progress is used directly.
        if (total != null && total >= unitMillis) {
            val totalMills = ResponseConstants.DEFAULT_COUNT * 1000L
            // Example: with a total of 60000 and a progress of 61000, the gap is 1000. If that gap
            // lies within DEFAULT_COUNT seconds, 60 is published; otherwise 61 is published.
            if (progress - total in 0L..totalMills) {
                progressSeconds.value = total / unitMillis
                return
            }
        }
        // Integer division truncates, so 1999 ms gives 1.
        progressSeconds.value = progress / unitMillis
    }

    override fun onBind(binder: LantaRenService.RoomSession) {
        binder.roomInfo?.let {
            // This becomes an empty string when the room info has no roomId.
            roomId = it.roomId ?: ""
        }
        binder.roomInfo?.roomPkInfo?.run {
            // A missing PK state becomes an empty string, not null.
            pkName.value = pkState ?: ""
            pkSumValue?.let {
                progress.value = it
            }
            // Blue ranks fill leftUsers and red ranks fill rightUsers. A null list sets the value
            // to null.
            leftUsers.value = blueDevoteRankList?.toMutableList()
            rightUsers.value = redDevoteRankList?.toMutableList()
        }

        val pkService = binder.getService(PkService::class.java)
        updateProgress(pkService.remainingTime)

        // The kinds run from 0 to 5 in the order these streams are subscribed below.
        pkService.pkStateCallBack.subscribe(PkEventConsumer(this, 0)).also {
            it.addTo(disposables)
        }

        pkService.pkInfoCallBack.subscribe(PkEventConsumer(this, 1)).also {
            it.addTo(disposables)
        }

        pkService.pkAudienceCallBack.subscribe(PkEventConsumer(this, 2)).also {
            it.addTo(disposables)
        }

        pkService.pkProgressCallBack.subscribe(PkEventConsumer(this, 3)).also {
            it.addTo(disposables)
        }

        pkService.pkTimeLeftCallBack.subscribe(PkEventConsumer(this, 4)).also {
            it.addTo(disposables)
        }

        pkService.pkResultCallBack.subscribe(PkEventConsumer(this, 5)).also {
            it.addTo(disposables)
        }
    }


    override fun onUnbind() {

    }
}
