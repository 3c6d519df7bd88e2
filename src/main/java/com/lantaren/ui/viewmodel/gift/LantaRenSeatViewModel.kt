/*
 * Binds seat UI state to a room session: onBind passes LantaRenGiftService jackpot callbacks to a
 * CpMultiListener holding this view model. It then seeds isMicOn from the room state's canInvite
 * and keeps it current through a LantaRenStateConsumer.
 */
package com.lantaren.ui.viewmodel.gift

import androidx.lifecycle.MutableLiveData
import app.camerautil.ApmUtils
import app.model.GiftHitEffectBean
import com.lantaren.services.LantaRenGiftService
import com.lantaren.services.LantaRenService
import com.lantaren.ui.viewmodel.cp.CpMultiListener
import lantaren.binding.BoundServiceBase

class LantaRenSeatViewModel : BoundServiceBase() {

    val seatList = MutableLiveData<GiftHitEffectBean>()

    val isMicOn = MutableLiveData<Boolean>()

    override fun onBind(binder: LantaRenService.RoomSession) {
        ApmUtils.addTo(
            binder.getService(LantaRenGiftService::class.java)
                .jackpotCallBack
                .subscribe(
                    CpMultiListener(3, binder, this)
                ), disposables
        )
        // Falls back to false when there is no room state, so this line never leaves null in
        // isMicOn.
        isMicOn.value = binder.roomState?.canInvite() ?: false
        // Type 0 makes the consumer cast its owner to LantaRenSeatViewModel.
        ApmUtils.addTo(
            binder.roomStateCallback.subscribe(
                LantaRenStateConsumer(this, 0)
            ), disposables
        )
    }

    override fun onUnbind() {
    }
}
