/*
 * Collects room-session events for animations: onBind subscribes a type 1 LantaRenAnimConsumer to
 * CpProposeService invites and a type 0 one to LuckyBagService room events, adding both
 * subscriptions to disposables. Observers then read animEvents and animState.
 */
package com.lantaren.ui.viewmodel.gift

import androidx.lifecycle.MutableLiveData
import app.camerautil.ApmUtils
import velrera.CpProposeResultEvent
import velrera.LuckyBagEvent as GiftAnimEvent
import com.lantaren.services.CpProposeService
import com.lantaren.services.LuckyBagService
import com.lantaren.services.LantaRenService
import kotlinx.coroutines.flow.MutableSharedFlow
import lantaren.binding.BoundServiceBase

class LantaRenAnimViewModel : BoundServiceBase() {

    /**
     * No replay and one extra buffer slot, so events emitted while nothing collects are dropped,
     * and late collectors never see earlier events.
     */
    val animEvents = MutableSharedFlow<GiftAnimEvent.Data>(0, 1)

    val animState = MutableLiveData<CpProposeResultEvent.Data>()

    override fun onBind(binder: LantaRenService.RoomSession) {

        ApmUtils.addTo(
            binder.getService(CpProposeService::class.java)
                .inviteCallBack
                .subscribe(
                    LantaRenAnimConsumer(this, 1)
                ), disposables
        )
        ApmUtils.addTo(
            binder.getService(LuckyBagService::class.java)
                .roomEventCallBack
                .subscribe(
                    LantaRenAnimConsumer(this, 0)
                ), disposables
        )
    }

    override fun onUnbind() {
    }
}
