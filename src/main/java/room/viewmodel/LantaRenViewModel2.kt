/*
 * Exposes a bound room session's info and ranking changes as LiveData. On bind, it publishes the
 * session's current room info, if any. It then subscribes to the change service's two streams and
 * routes each through a RoomEventConsumer, whose index picks the target LiveData.
 */
package room.viewmodel

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import app.camerautil.ApmUtils
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.RoomRankingChangeAttachment
import com.lantaren.services.LantaRenChangeService
import com.lantaren.services.LantaRenService

class LantaRenViewModel2 : BoundServiceBase(){

    val roomInfoLiveData = MutableLiveData<LantaRenInfoBean>()

    val rankingChangeLiveData=MutableLiveData<RoomRankingChangeAttachment.RoomRankingBean>()

    /** The room session this view model is bound to; null while unbound. */
    val roomInfo: LantaRenService.RoomSession? get() = binder


    override fun onBind(binder: LantaRenService.RoomSession) {
        val roomInfo = binder.roomInfo
        // When roomInfo is null, the LiveData keeps its previous value until the stream sends one;
        // setValue requires the main thread.
        if (roomInfo != null) {
            roomInfoLiveData.setValue(roomInfo)
        }
        val roomChangeService =binder.getService(LantaRenChangeService::class.java)
        // Index 0 routes room info updates, and index 1 routes ranking updates.
        ApmUtils.addDisposable(roomChangeService.roomInfoCallBack.subscribe(RoomEventConsumer(this,0)),disposables)
        ApmUtils.addDisposable(roomChangeService.roomRankingCallBack.subscribe(RoomEventConsumer(this, 1)),disposables)
    }



    override fun onUnbind() {

    }


}
