/*
 * Keeps cpGroups in step with a bound room session. onBind first posts the group list from the
 * room info, then follows updates pushed by CpProposeService.
 */
package com.lantaren.ui.viewmodel.cp

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.services.CpProposeService
import com.lantaren.services.LantaRenService
import io.reactivex.rxkotlin.addTo

class CpGroupViewModel : BoundServiceBase() {

    val cpGroups = MutableLiveData<List<LantaRenInfoBean.RoomCpGroup>>()

    override fun onBind(binder: LantaRenService.RoomSession) {
        // A missing list keeps the previous value.
        binder.roomInfo?.roomCpGroupList?.let {
            cpGroups.value = it
        }

        // Each bind adds one more subscription to disposables.
        binder.getService(CpProposeService::class.java).cpGroupsCallBack.subscribe { groups ->
            cpGroups.value = groups
        }
            .addTo(disposables)
    }

    override fun onUnbind() {}
}
