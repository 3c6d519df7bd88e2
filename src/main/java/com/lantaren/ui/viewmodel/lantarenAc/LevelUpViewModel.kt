/*
 * Subscribes to level-up events from the activity service once a room session is bound, and
 * exposes a LiveData field for level-up messages.
 */
package com.lantaren.ui.viewmodel.lantarenAc

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.lantaren.bean.msgattachments.LantaRenActLevelUpGradeAttachment.LantaRenActLevelUpGradeMsg
import com.lantaren.services.LantaRenActivityService
import com.lantaren.services.LantaRenService.RoomSession as LocalBinder
import com.lantaren.ui.viewmodel.cp.CallbackDispatcher
import io.reactivex.rxkotlin.addTo

class LevelUpViewModel : BoundServiceBase() {
    val levelUpMsg = MutableLiveData<LantaRenActLevelUpGradeMsg>()
    override fun onBind(binder: LocalBinder) {
        val service = binder.getService(LantaRenActivityService::class.java)
        // Level-up events go to a CallbackDispatcher built with kind 2; the empty onUnbind leaves
        // this subscription in disposables.
        service.levelUpCallBack.subscribe(CallbackDispatcher(this, 2))
            .addTo(disposables)
    }

    override fun onUnbind() {
    }
}
