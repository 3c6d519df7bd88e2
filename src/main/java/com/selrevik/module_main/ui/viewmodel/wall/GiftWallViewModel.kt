/*
 * Loads and updates a user's gift honor wall through the API service, publishing results as
 * LiveData for a screen to observe. getGiftWallDetail fills giftWallDetail, while submitHeadWear
 * sends the chosen ids and refreshes the same LiveData from the response. It also flips loading
 * and submitSuccess, and on success broadcasts a GiftWall update on the default EventBus so other
 * listeners can refresh.
 */
package com.selrevik.module_main.ui.viewmodel.wall

import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.MutableLiveData
import app.model.HonorWallGiftBean
import app.util.HonorWallUpdateEvent
import com.emicaluclator.loancalculations.R
import com.example.common.event.eventData.HonorWallUpdateType
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest

class GiftWallViewModel : BaseViewModel() {

    val giftWallDetail = MutableLiveData<HonorWallGiftBean>()
    val loading = MutableLiveData<Boolean>()
    val submitSuccess = MutableLiveData<Boolean>()

    fun getGiftWallDetail(userId: String) {
        RetrofitManager2.getApiService().getGiftHonorWallDesc(userId).subscribeRequest(
            {
                // A missing response or null data leaves the previous value in place rather than
                // posting null.
                it?.data?.let { data ->
                    giftWallDetail.setValue(data)
                }
            },
            showLoading = true
        )
    }

    fun submitHeadWear(nameplateList: ArrayList<String>) {
        loading.setValue(true)
        // Ids travel as one comma-separated string, so ["12","34"] becomes "12,34".
        val wearUID = nameplateList.joinToString(",")
        RetrofitManager2.getApiService().updateGiftHonorWall(wearUID).subscribeRequest(
            {
                it?.data?.let { data ->
                    giftWallDetail.setValue(data)
                }
                submitSuccess.setValue(true)
                R.string.text_success.showToast()
                EventBus.getDefault().post(HonorWallUpdateEvent(HonorWallUpdateType.GiftWall))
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
