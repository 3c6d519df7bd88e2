/*
 * Once bound to a room session, it subscribes to the lucky-bag service's event stream and
 * republishes each event through bindEvents for collectors.
 */
package com.lantaren.ui.viewmodel.anim

import lantaren.binding.BoundServiceBase
import com.lantaren.services.LuckyBagService
import com.lantaren.services.LantaRenService
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableSharedFlow
import velrera.LuckyBagEvent

/**
 *  发送福袋动画
 */
class SendLuckyBagAnimViewModel : BoundServiceBase() {
    /**
     * With the default replay of zero, events emitted while no collector is active are not kept.
     */
    val bindEvents = MutableSharedFlow<LuckyBagEvent.Data>()

    override fun onBind(binder: LantaRenService.RoomSession) {
        binder.getService(LuckyBagService::class.java).roomEventCallBack
            .subscribe(LuckyBagBindListener(this))
            .addTo(disposables)
    }

    override fun onUnbind() {}

}
