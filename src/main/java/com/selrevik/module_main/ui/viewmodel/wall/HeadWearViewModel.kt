/*
 * Loads and updates a user's head wear honor wall. getHeadWearList fills headWearList from the
 * detail call, while submitHeadWear sends the selected ids and writes the returned wall back into
 * headWearList. It reports the outcome through submitSuccess and loading, and posts a HeadWearWall
 * event on the default EventBus.
 */
package com.selrevik.module_main.ui.viewmodel.wall

import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.MutableLiveData
import app.model.HonorWallHeadWearBean
import app.util.HonorWallUpdateEvent
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.DisposableViewModel
import com.example.common.event.eventData.HonorWallUpdateType
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest

class HeadWearViewModel : DisposableViewModel() {

    val headWearList = MutableLiveData<HonorWallHeadWearBean>()
    val loading = MutableLiveData<Boolean>()
    val submitSuccess = MutableLiveData<Boolean>()

    fun getHeadWearList(userId: String) {
        RetrofitManager2.getApiService().getAvatarFrameHonorWallDetail(userId).subscribeRequest(
            {
                it?.data?.let { data ->
                    headWearList.setValue(data)
                }
            }, showLoading = true)
    }

    fun submitHeadWear(nameplateList: ArrayList<String>) {
        // loading goes true before the request and is cleared only by the third callback handed to
        // subscribeRequest.
        loading.setValue(true)
        val wearUID = nameplateList.joinToString(",")
        RetrofitManager2.getApiService().updateAvatarFrameHonorWall(wearUID).subscribeRequest(
            {
                it?.data?.let { data ->
                    headWearList.setValue(data)
                }
                // submitSuccess becomes true even when the response had no data, since it sits
                // outside the let block.
                submitSuccess.setValue(true)
                R.string.text_success.showToast()
                EventBus.getDefault().post(HonorWallUpdateEvent(HonorWallUpdateType.HeadWearWall))
            },
            { _, _ ->
                submitSuccess.setValue(false)
            },
            {
                loading.setValue(false)
            },
            showLoading = true
        )
    }
}
