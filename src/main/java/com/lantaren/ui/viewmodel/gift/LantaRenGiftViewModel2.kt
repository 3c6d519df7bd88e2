/*
 * Binds gift UI state to a room session: onBind passes LantaRenGiftService room callbacks to a
 * CpMultiListener holding this view model. It then seeds canSend from the current room state and
 * keeps it current through a LantaRenStateConsumer on room state changes.
 */
package com.lantaren.ui.viewmodel.gift

import androidx.lifecycle.MutableLiveData
import app.camerautil.ApmUtils
import app.model.GiftHitEffectBean
import com.lantaren.services.LantaRenGiftService
import com.lantaren.services.LantaRenService
import com.lantaren.ui.viewmodel.cp.CpMultiListener
import lantaren.binding.BoundServiceBase

class LantaRenGiftViewModel2 : BoundServiceBase() {

    val giftList = MutableLiveData<GiftHitEffectBean>()

    val canSend = MutableLiveData<Boolean>()

    override fun onBind(binder: LantaRenService.RoomSession) {
        ApmUtils.addTo(
            binder.getService(LantaRenGiftService::class.java)
                .roomCallBack
                .subscribe(
                    CpMultiListener(4,binder,this)
                ),disposables
        )
        // With no room state this sets canSend to null rather than false, and only a later state
        // event replaces it.
        canSend.value = binder.roomState?.canInvite()
        // Type 1 makes the consumer cast its owner to LantaRenGiftViewModel2.
        ApmUtils.addTo(
            binder.roomStateCallback.subscribe(
                LantaRenStateConsumer(this, 1)
            ), disposables
        )
    }


    override fun onUnbind() {
    }
}
