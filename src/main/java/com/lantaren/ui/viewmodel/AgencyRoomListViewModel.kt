/*
 * Loads agency rooms ten per request and publishes each page to roomList, telling the caller
 * through a callback whether more pages follow.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.model.AgencyLantaRenInfo
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.camerautil.ApmUtils.Companion.addDisposable

class AgencyRoomListViewModel : BaseViewModel() {
    /**
     * Replaced by each page rather than appended; null after a failed request.
     */
    val roomList = MutableLiveData<List<AgencyLantaRenInfo?>?>()

    /**
     * fetchListCallback runs only on success and receives hasNext, which may itself be null.
     */
    fun getAgencyRoomList(page: Int?, fetchListCallback: Function1<Boolean?, Unit>) {
        addDisposable(
            RetrofitManager2.getApiService().pageAgencyRooms(page, 10)
                .subscribeRequest(
                    onSuccess = {
                        roomList.value = it?.data?.list
                        fetchListCallback(it?.data?.hasNext)
                    },
                    onError = { _, _ ->
                        roomList.value = null
                    },
                    showToast = true
                ),
            disposables
        )
    }
}
