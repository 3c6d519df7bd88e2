/*
 * Connects five event streams of the bound room session's services to five LiveData. Each
 * subscription gets an EventForwarder whose branch number picks the target LiveData, so the
 * numbers passed here must match the when in EventForwarder.accept. Each returned Disposable is
 * passed, with the inherited disposables, to ApmUtils.addTo, and every call to onBind subscribes
 * again; onUnbind does nothing itself.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.lantaren.bean.msgattachments.LantaRenActLevelUpGradeAttachment
import com.lantaren.services.CpProposeService
import com.lantaren.services.LuckyBagService
import com.lantaren.services.LantaRenActivityService
import com.lantaren.services.LantaRenGiftService
import app.camerautil.ApmUtils

/**
 * Forwards the broadcasts of `LantaRenActivityService`, `LantaRenGiftService`,
 * `CpProposeService` and `LuckyBagService` into LiveData.
 */
class RoomEventViewModel : BoundServiceBase() {
    val levelUpGradeLiveData = MutableLiveData<LantaRenActLevelUpGradeAttachment.LantaRenActLevelUpGradeMsg?>()
    val giftLiveData = MutableLiveData<velrera.BaseAttachment<*>?>()
    /**
     * Fed from CpProposeService.inviteCallBack through branch 2.
     */
    val barrageLiveData = MutableLiveData<velrera.CpProposeResultEvent.Data?>()
    /**
     * Fed from CpProposeService.responseCallBack through branch 3.
     */
    val jackpotLiveData = MutableLiveData<velrera.CpLevelUpgradeEvent.Data?>()
    /**
     * Fed from LuckyBagService.micEventCallBack through branch 4, which EventForwarder handles in
     * its else case.
     */
    val luckyBagLiveData = MutableLiveData<velrera.UserBannerMessage.Data?>()

    override fun onBind(binder: com.lantaren.services.LantaRenService.RoomSession) {
        val levelUpGradeDisposable = binder.getService(LantaRenActivityService::class.java).levelUpCallBack.subscribe(
            EventForwarder(
                this,
                0,
            ),
        )
        ApmUtils.addTo(
            levelUpGradeDisposable,
            disposables,
        )
        ApmUtils.addTo(
            binder.getService(LantaRenGiftService::class.java).giftSentCallBack.subscribe(
                EventForwarder(
                    this,
                    1,
                ),
            ),

            disposables,
        )
        // One CpProposeService instance serves both the invite and the response subscriptions
        // below.
        val cpProposeService = binder.getService(CpProposeService::class.java)
        ApmUtils.addTo(
            cpProposeService.inviteCallBack.subscribe(
                EventForwarder(
                    this,
                    2,
                ),
            ),

            disposables,
        )
        ApmUtils.addTo(
            cpProposeService.responseCallBack.subscribe(
                EventForwarder(
                    this,
                    3,
                ),
            ),

            disposables,
        )
        ApmUtils.addTo(
            binder.getService(LuckyBagService::class.java).micEventCallBack.subscribe(
                EventForwarder(
                    this,
                    4,
                ),
            ),

            disposables,
        )
    }

    override fun onUnbind() {}

}
