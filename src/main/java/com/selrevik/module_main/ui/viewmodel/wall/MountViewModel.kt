/*
 * Loads and updates a user's mount honor wall. getMountList puts the fetched wall into mountList,
 * while submitMount sends the selected ids as one string and stores the returned wall in
 * mountList. It signals the result through submitSuccess and loading, posting a RidesWall update
 * on the default EventBus after a successful save.
 */
package com.selrevik.module_main.ui.viewmodel.wall

import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.MutableLiveData
import app.model.HonorWallMountBean
import app.util.HonorWallUpdateEvent
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.DisposableViewModel
import com.example.common.event.eventData.HonorWallUpdateType
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest

class MountViewModel : DisposableViewModel() {

    val mountList = MutableLiveData<HonorWallMountBean>()
    val loading = MutableLiveData<Boolean>()
    val submitSuccess = MutableLiveData<Boolean>()


    fun getMountList(userId: String) {
        RetrofitManager2.getApiService().getRideHonorWallDetail(userId).subscribeRequest(
            {
                // Null data from the response is skipped, so observers keep the last wall shown.
                it?.data?.let { data ->
                    mountList.setValue(data)
                }
            },
            showLoading = true
        )
    }


    fun submitMount(nameplateList: ArrayList<String>) {
        loading.setValue(true)
        val wearUID = nameplateList.joinToString(",")
        RetrofitManager2.getApiService().updateRideHonorWall(wearUID).subscribeRequest(
            {
                it?.data?.let { data ->
                    mountList.setValue(data)
                }
                submitSuccess.setValue(true)
                R.string.text_success.showToast()
                EventBus.getDefault().post(HonorWallUpdateEvent(HonorWallUpdateType.RidesWall))
            },
            { _, _ ->
                submitSuccess.setValue(false)
            },
            {
                // Clearing loading here lets the screen stop the progress state set at the start
                // of submitMount.
                loading.setValue(false)
            },
            showLoading = true
        )
    }
}
