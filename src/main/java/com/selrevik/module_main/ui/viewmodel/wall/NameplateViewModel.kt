/*
 * Loads a user's nameplate honor-wall detail into LiveData and submits a new nameplate selection.
 * Progress, outcome and the refreshed detail are all published through LiveData, and a successful
 * submit also posts an EventBus event for the nameplate wall.
 */
package com.selrevik.module_main.ui.viewmodel.wall

import androidx.lifecycle.MutableLiveData
import app.model.HonorWallNameplateBean
import org.greenrobot.eventbus.EventBus
import app.util.HonorWallUpdateEvent
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.DisposableViewModel
import com.example.common.event.eventData.HonorWallUpdateType
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest

class NameplateViewModel : DisposableViewModel() {
    val nameplateList = MutableLiveData<HonorWallNameplateBean>()
    val submitting = MutableLiveData<Boolean>()
    val submitSuccess = MutableLiveData<Boolean>()

    fun getNameplateList(userId: String) {
        RetrofitManager2.getApiService().getNameplateHonorWallDetail(userId)
            .subscribeRequest({
                // A response without data leaves the previously loaded value in place.
                it?.data?.let { bean ->
                    nameplateList.value = bean
                }
            }, showLoading = true)
    }

    /**
     * The parameter shadows the property of the same name, so the success callback must write
     * through this.nameplateList.
     */
    fun submitNameplate(nameplateList: ArrayList<String>) {
        submitting.value = true
        // The ids are sent as one comma-joined string; for example ["3","7"] becomes "3,7".
        val ids = nameplateList.joinToString(",")
        RetrofitManager2.getApiService().updateNameplateHonorWall(ids)
            .subscribeRequest({
                it?.data?.let { bean ->
                    this.nameplateList.value = bean
                }
                // Success is reported even when the response carries no data.
                submitSuccess.value = true
                showToast(R.string.text_success)
                EventBus.getDefault().post(HonorWallUpdateEvent(HonorWallUpdateType.NameplateWall))
            }, {_,_ ->
                submitSuccess.value = false
            }, {
                // This callback clears the flag that was raised at the start of the submit.
                submitting.value = false
            }, true)
    }
}
