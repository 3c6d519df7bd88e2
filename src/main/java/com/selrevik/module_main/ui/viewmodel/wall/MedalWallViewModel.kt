/*
 * Loads and updates a user's medal honor wall, exposing the result as LiveData. getMedalList
 * writes fetched data into medalList, while submitSelectMedal joins the chosen ids, sends them and
 * replaces medalList with the returned wall. On success it sets submitSuccess, shows a success
 * toast and posts a MedalWall HonorWallUpdateEvent so subscribers elsewhere can reload.
 */
package com.selrevik.module_main.ui.viewmodel.wall

import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.MutableLiveData
import app.model.HonorWallMedalBean
import app.util.HonorWallUpdateEvent
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.DisposableViewModel
import com.example.common.event.eventData.HonorWallUpdateType
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest

class MedalWallViewModel : DisposableViewModel() {

    val medalList = MutableLiveData<HonorWallMedalBean>()
    val loading = MutableLiveData<Boolean>()
    val submitSuccess = MutableLiveData<Boolean>()

    fun getMedalList(userId: String) {
        RetrofitManager2.getApiService().getMedalHonorWallDetail(userId).subscribeRequest(
            {
                it?.data?.let { data ->
                    medalList.setValue(data)
                }
            },
            showLoading = true
        )
    }

    fun submitSelectMedal(nameplateList: ArrayList<String>) {
        loading.setValue(true)
        // Ids are sent as a single comma-separated string, e.g. ["7","9"] becomes "7,9".
        val wearUID = nameplateList.joinToString(",")
        RetrofitManager2.getApiService().updateMedalHonorWall(wearUID).subscribeRequest(
            {
                it?.data?.let { data ->
                    medalList.setValue(data)
                }
                submitSuccess.setValue(true)
                R.string.text_success.showToast()
                // The event is posted only in the success callback, so a failed update notifies no
                // one.
                EventBus.getDefault().post(HonorWallUpdateEvent(HonorWallUpdateType.MedalWall))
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
