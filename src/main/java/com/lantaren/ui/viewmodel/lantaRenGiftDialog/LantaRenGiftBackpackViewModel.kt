/*
 * Loads the voice-room backpack gift list and publishes it through backpackList. Binding and
 * unbinding do nothing here.
 */
package com.lantaren.ui.viewmodel.lantaRenGiftDialog

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase as BaseBoundViewModel
import com.net.retrofit.bean.LantaRenGiftBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.services.LantaRenService
import kotlin.reflect.subscribeRequest
import io.reactivex.rxkotlin.addTo

class LantaRenGiftBackpackViewModel : BaseBoundViewModel() {
    val backpackList = MutableLiveData<ArrayList<LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO>>()

    override fun onBind(binder: LantaRenService.RoomSession) {
    }

    override fun onUnbind() {

    }

    fun loadGiftBackpack() {
        // Only the success handler acts. The error and completion handlers are empty, so a failed
        // request leaves backpackList unchanged.
        RetrofitManager2.getApiService().getBackpackGiftList("VOICE_ROOM").subscribeRequest({
            // A response or data of null sets backpackList to null.
            backpackList.value = it?.data
        }, { _, _ -> }, {}).also {
            it.addTo(disposables)
        }
    }
}
