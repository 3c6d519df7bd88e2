package com.lantaren.ui.viewmodel.pk

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.net.retrofit.bean.PKUserBean
import com.net.retrofit.bean.LantaRenPkInfoBean
import com.lantaren.services.PkService
import com.lantaren.services.LantaRenService
import io.reactivex.rxkotlin.addTo

class LantaRenPkInfoViewModel : BoundServiceBase() {

    val ownUser = MutableLiveData<PKUserBean>()

    val otherUser = MutableLiveData<PKUserBean>()

    val otherUserId = MutableLiveData<String>()

    /** The host fragment shows ownUser on the left and otherUser on the right. */
    val leftUser get() = ownUser

    val rightUser get() = otherUser

    /** The right user's value from its every update; PkInfoConsumer writes it, the host fragment shows it. */
    val rightValue = MutableLiveData<String>()

    /**
     * A null pkInfo clears all three values.
     */
    fun updatePkInfo(pkInfo: LantaRenPkInfoBean?) {
        ownUser.value = pkInfo?.ownUser
        otherUser.value = pkInfo?.otherUser
        // Null whenever pkInfo or its otherUser is null.
        otherUserId.value = pkInfo?.otherUser?.userId
    }

    override fun onBind(binder: LantaRenService.RoomSession) {
        // Seeds the values from the room's current PK info before subscribing, so observers have
        // state even if no event arrives.
        binder.roomInfo?.roomPkInfo?.let {
            updatePkInfo(it)
        }
        val service = binder.getService(PkService::class.java)
        // the index tells the consumer which PK stream it handles
        service.pkInfoChanged.subscribe(PkInfoConsumer(this, 0)).addTo(disposables)
        service.pkStarted.subscribe(PkInfoConsumer(this, 1)).addTo(disposables)
        service.pkEnded.subscribe(PkInfoConsumer(this, 2)).addTo(disposables)
        service.pkClosed.subscribe(PkInfoConsumer(this, 3)).addTo(disposables)
    }

    override fun onUnbind() {

    }
}

/** The PK host (charm MVP) and guest (devote MVP), as PkService pairs them. */
private val LantaRenPkInfoBean.ownUser get() = charmMvpUser

private val LantaRenPkInfoBean.otherUser get() = devoteMvpUser
