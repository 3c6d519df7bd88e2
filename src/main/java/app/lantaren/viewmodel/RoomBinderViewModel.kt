/*
 * Feeds room data from a bound room session into LiveData. On bind it publishes the session's
 * current room info, if present. It also subscribes to the change service's room update stream
 * through an ActionDispatcher. onUnbind does nothing; the subscription ends with disposables.
 */
package app.lantaren.viewmodel

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.UpdateRoomAttachment.RoomInfoMsg
import com.lantaren.services.LantaRenChangeService
import com.lantaren.services.LantaRenService
import app.dispatch.ActionDispatcher
import io.reactivex.rxkotlin.addTo

class RoomBinderViewModel : BoundServiceBase() {
    val roomInfo: MutableLiveData<LantaRenInfoBean> = MutableLiveData()
    val roomUpdate:MutableLiveData<RoomInfoMsg.RoomInfo> = MutableLiveData()
    override fun onBind(binder: LantaRenService.RoomSession) {
        binder.roomInfo?.let {
            // setValue, unlike postValue, must run on the main thread.
            roomInfo.setValue(it)
        }
        // The subscription joins disposables, so it is released together with them.
        binder.getService(LantaRenChangeService::class.java).roomUpdateCallBack.subscribe(ActionDispatcher(this, 15)).addTo(disposables)

    }

    override fun onUnbind() {

    }
}
