package com.lantaren.ui.viewmodel

import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import com.lantaren.base.RoomStateListener
import java.lang.ref.WeakReference
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo

class MainVoiceViewModel : BaseViewModel() {
    /**
     * The listener goes to true before the request and back to false in the third callback. The
     * subscription is added to disposables, so it is released with them.
     */
    fun checkMyLantaRenStatus(
        enterRoomCallback: (String) -> Unit,
        createRoomCallback: () -> Unit,
        listener: RoomStateListener?
    ) {
        // A weak reference keeps the pending request from holding the listener. If it has been
        // collected, the enabled updates are silently skipped.
        val listenerWR = WeakReference(listener)
        listenerWR.get()?.onEnabledChanged(true)

        // 获取我的语音房间状态
        RetrofitManager2.getApiService()
            .getDebutRoom().subscribeRequest({
                // Enters only when data is non-null and roomId is neither null nor empty; a
                // null or empty roomId leads to room creation.
                it?.data?.let { myLantaRen ->
                    val roomId = myLantaRen.roomId
                    if (roomId.isNullOrEmpty()) {
                        createRoomCallback()
                    } else {
                        enterRoomCallback(roomId)
                    }
                }
            }, { code, msg ->
                // Error code 100002 leads to room creation, any other error is shown to the user
                if (code == 100002) {
                    createRoomCallback()
                } else {
                    msg.showToast()
                }
            }, {
                listenerWR.get()?.onEnabledChanged(false)
            }).addTo(disposables)
    }

}
