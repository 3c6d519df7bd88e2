package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lantaren.services.LantaRenMessageService
import com.lantaren.services.LantaRenService
import io.reactivex.rxkotlin.addTo
import lantaren.binding.BoundServiceBase
import velrera.BaseAttachment

/**
 * The room chat's messages. On bind it hands over the messages the room already holds, oldest
 * first, then each message LantaRenMessageService passes on while bound. When the room's public
 * messages are cleared, the service signals giftCallBack and the held messages are handed over
 * again.
 */
class ChatFragmentViewModel : BoundServiceBase() {
    val history = MutableLiveData<List<BaseAttachment<*>>>()
    val newMessage = MutableLiveData<BaseAttachment<*>>()

    /** Each new message, as the barrage layer reads it. */
    val messages: MutableLiveData<BaseAttachment<*>> get() = newMessage

    override fun onBind(binder: LantaRenService.RoomSession) {
        val messages = binder.getService(LantaRenMessageService::class.java)
        history.value = ArrayList(messages.recentMessages)
        messages.messageCallBack.subscribe { newMessage.value = it }.addTo(disposables)
        messages.giftCallBack.subscribe { history.value = ArrayList(messages.recentMessages) }.addTo(disposables)
    }

    override fun onUnbind() {}
}
