/*
 * Loads pages of guild members and the agency's top members, and promotes, demotes or removes a
 * single member, pushing each outcome into LiveData. Role changes and removals both report an
 * OperateBean on normalOperate or managerOperate, chosen by the caller's roleList. The bean
 * carries the list position so the screen can update that row. None of these requests pass an
 * error handler, so a failed call leaves the fields unchanged.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.Master
import app.model.AgencyTopMembersResponse
import io.reactivex.rxkotlin.addTo

class AgencyMembersViewModel : BaseViewModel() {
    val topMembers = MutableLiveData<List<Master?>?>()
    val membersList = MutableLiveData<List<Master>?>()
    val topMember = MutableLiveData<Master?>()
    val topMembersResponse = MutableLiveData<AgencyTopMembersResponse?>()
    val managerOperate = MutableLiveData<OperateBean>()
    val normalOperate = MutableLiveData<OperateBean>()
    val loading = MutableLiveData<Boolean>()

    /**
     * membersList is replaced by each page rather than accumulated, so callers must append pages
     * themselves. The page's hasNext is returned through onResult, not through LiveData.
     */
    fun getMembersList(onResult: (Boolean?) -> Unit, pageIndex: Int?, roomId: String?) {
        RetrofitManager2.getApiService().pageGuildMembers(roomId, pageIndex).subscribeRequest({
            val response = it?.data
            membersList.value = response?.list
            onResult(response?.hasNext)
        }, showLoading = true).addTo(disposables)
    }

    fun operateAdministrator(
        id: String?,
        item: Master?,
        position: Int?,
        roleList: String?
    ) {

        // The check is case-sensitive. A role of exactly "NORMAL" is sent as "MANAGER". Any other
        // role, such as "MANAGER", "normal" or null, is sent as "NORMAL".
        val operationType = if (item?.role.equals("NORMAL", false)) "MANAGER" else "NORMAL"
        RetrofitManager2.getApiService().resetGuildMemberRole(id, item?.userId, operationType).subscribeRequest({
            // The bean records item.role from before the change, not operationType.
            val data = OperateBean(position, roleList, item?.role, true, "OPERATE")
            // Only a roleList of exactly "NORMAL" goes to normalOperate. Anything else, including
            // null, goes to managerOperate.
            if (roleList.equals("NORMAL", false)) {
                normalOperate.value = data
            } else {
                managerOperate.value = data
            }
        }, showLoading = true).addTo(disposables)
    }

    /**
     * One response is split three ways: the whole object, its master and its adminList. loading is
     * only ever cleared here, in onComplete, and nothing in this class sets it to true.
     */
    fun getTopMembersList(id: String?) {
        RetrofitManager2.getApiService()
            .getSixMembers(id)
            .subscribeRequest(
                {
                    val data = it?.data
                    topMembersResponse.value = data
                    topMember.value = data?.master
                    topMembers.value = data?.adminList
                },
                onComplete = { loading.value = false },
                showLoading = true
            )
            .addTo(disposables)
    }

    /**
     * This routes exactly as operateAdministrator does, but tags the bean "REMOVE". item.role is
     * the member's role at the time of removal.
     */
    fun moveOutMembers(id: String?, item: Master?, position: Int?, roleList: String?) {
        RetrofitManager2.getApiService().moveOutGuildMember(id, item?.userId).subscribeRequest({
            val data = OperateBean(position, roleList, item?.role, true, "REMOVE")
            if (roleList.equals("NORMAL", false)) {
                normalOperate.value = data
            } else {
                managerOperate.value = data
            }
        }, showLoading = true).addTo(disposables)
    }


    /**
     * Only position and operateType are public. The SerializedName keys give Gson's names, so
     * roleList appears as "type".
     */
    data class OperateBean(
        @SerializedName("position")
        val position: Int?,
        @SerializedName("type")
        private val roleList: String?,
        @SerializedName("role")
        private val role: String?,
        @SerializedName("onSuccess")
        private val onSuccess: Boolean?,
        @SerializedName("OperateType")
        val operateType: String?,
    )

}
