/*
 * Fetches agency details, the agency's members and a paged room list through the RetrofitManager2
 * API service, and publishes each result into a LiveData field for the screen to observe. Every
 * request goes through subscribeRequest with showLoading = true, and its subscription is added to
 * the BaseViewModel's disposables. Each request has an error callback that resets its fields: null
 * for data, and false for the canSettle and hasMore flags. This means observers see an empty state
 * rather than stale values.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.common.basemvvm.SingleLiveEvent
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.AgencyInfoResponseV2
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.Master
import app.model.AgencyLantaRenInfo
import io.reactivex.rxkotlin.addTo

class AgencyInfoViewModel : BaseViewModel() {
    val roomList = MutableLiveData<List<AgencyLantaRenInfo>?>()
    val roomListHasMore = MutableLiveData<Boolean?>()
    val agencyInfo = MutableLiveData<AgencyInfoResponseV2?>()
    val memberList = MutableLiveData<List<Master>?>()

    init {
        // the instance is created but not kept
        SingleLiveEvent<Any>()
    }

    val canSettle = MutableLiveData(false)

    fun getAgencyInfo() {
        // Despite its name, agencyId holds the request, not an id. A guildRole of exactly "MASTER"
        // selects masterInfoV2. Any other role, or a null carInfo, calls getMemberInfoV2 with an
        // empty map. Both responses go to the same handlers.
        val agencyId = if (UserBean.carInfo?.guildRole == "MASTER") {
            RetrofitManager2.getApiService().masterInfoV2
        } else {
            RetrofitManager2.getApiService().getMemberInfoV2(emptyMap())
        }

        agencyId.subscribeRequest({
            val data = it?.data
            // This is true only when salaryAdvanceEnabled is exactly true, so a null response or a
            // null field gives false. It is set before agencyInfo, so an agencyInfo observer
            // already reads the new value.
            canSettle.value = (data?.salaryAdvanceEnabled == true)
            agencyInfo.value = data
        }, { _, _ ->
            canSettle.value = false
            agencyInfo.value = null
        }, showLoading = true).addTo(disposables)
    }

    fun getAgencyMemberInfo(agencyId: String?) {
        RetrofitManager2.getApiService().getGuildMemberInfo(agencyId).subscribeRequest({
            memberList.value = it?.data?.list
        }, { _, _ ->
            memberList.value = null
        }, showLoading = true).addTo(disposables)
    }

    fun getAgencyRoomList(page: Int?) {
        // The page size is fixed at 10, and page is passed through as given, even when null. On
        // error, hasMore becomes false, so paging stops.
        RetrofitManager2.getApiService().pageAgencyRooms(page, 10).subscribeRequest({ response ->
            val data = response?.data
            roomList.value = data?.list
            roomListHasMore.value = data?.hasNext
        }, { _, _ ->
            roomList.value = null
            roomListHasMore.value = false
        }, showLoading = true).addTo(disposables)
    }


}
