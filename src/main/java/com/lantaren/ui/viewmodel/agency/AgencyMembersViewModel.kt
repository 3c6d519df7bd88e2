/*
 * Backs the agency members screen: each method sends one API request, hands the subscription and
 * the view model's disposables to ApmUtils.addTo, and publishes the reply through LiveData fields.
 * Role changes and removals edit no list here; on success they post an OperateBean carrying the
 * row index to normalOperation or managerOperation, chosen by the list type the caller passes.
 */
package com.lantaren.ui.viewmodel.agency

import androidx.lifecycle.MutableLiveData
import app.camerautil.ApmUtils
import com.google.gson.annotations.SerializedName
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import kotlin.reflect.subscribeRequest
import app.model.AgencyMembersListResponse
import app.model.AgencyTopMembersResponse
import app.model.Master
import app.model.StatusResponse

/**
 * 公会成员列表页面的ViewModel
 *
 */
class AgencyMembersViewModel : BaseViewModel() {
    /**
     * Each successful getMembersList call replaces this with the page just loaded rather than
     * appending it to earlier pages.
     */
    val membersList = MutableLiveData<List<Master>?>()
    val topMembersList = MutableLiveData<List<Master?>?>()
    /**
     * Filled together with topMembersList and topMembersSummary from the same reply, master here
     * and adminList there; all become null if the reply or its data is null.
     */
    val topMember = MutableLiveData<Master?>()
    val topMembersSummary = MutableLiveData<AgencyTopMembersResponse?>()
    val managerOperation = MutableLiveData<OperateBean?>()
    val normalOperation = MutableLiveData<OperateBean?>()
    val moveOutResult = MutableLiveData<StatusResponse?>()
    /**
     * Set to false in getTopMembersList's onComplete callback.
     */
    val topMembersLoading = MutableLiveData<Boolean?>()
    val operateLoading = MutableLiveData<Boolean?>()

    fun getTopMembersList(guildId: String?) {
        ApmUtils.addTo(RetrofitManager2.getApiService().getGuildMemberInfo(guildId).subscribeRequest(
                onSuccess = { response ->
                    topMembersSummary.setValue(response?.data as AgencyTopMembersResponse?)
                    var response1 = response?.data as AgencyTopMembersResponse?
                    topMember.setValue(response1?.master)
                    topMembersList.setValue(response1?.adminList)

                }, onComplete = {
            topMembersLoading.setValue(false) }, showLoading = true
        ), disposables)
    }

    /**
     * onResult gets the reply's hasNext flag, or null if the reply or its data is null; it is
     * invoked only from the success callback.
     */
    fun getMembersList(onResult: ((Boolean?) -> Unit), page: Int?, userId: String?) {
        ApmUtils.addTo(RetrofitManager2.getApiService().pageGuildMembers(userId, page).subscribeRequest(
                onSuccess = { response ->
                    var response1 = response?.data as AgencyMembersListResponse?
                    membersList.setValue(response1?.list)
                    onResult.invoke(response1?.hasNext)
                }, showLoading = true
        ), disposables)
    }

    /**
     * Toggles the role: a bean whose role is "NORMAL" is sent with "MANAGER", and any other role,
     * null included, is sent with "NORMAL"; the OperateBean then carries the role read from bean
     * before the change.
     */
    fun operateAdministrator(guildId: String?, bean: Master?, index: Int?, type: String?) {
        // 普通成员设为管理员，否则设回普通成员
        val operationType: String = if (bean?.role == "NORMAL") "MANAGER" else "NORMAL"
        ApmUtils.addTo(RetrofitManager2.getApiService().resetGuildMemberRole(guildId,
                bean?.userId, operationType).subscribeRequest(
                onSuccess = {
                    val operateBean = OperateBean(index, type, bean?.role, true, "OPERATE")
                    if (type == "NORMAL") {
                        // A type of "NORMAL" routes to normalOperation; any other value, null
                        // included, goes to managerOperation.
                        normalOperation.setValue(operateBean)
                    } else {
                        managerOperation.setValue(operateBean)
                    }
                },
                onError = {  _, msg ->
                    operateLoading.setValue(false)
                }, showLoading = true), disposables)

    }

    fun moveOutMembers(guildId: String?, bean: Master?, index: Int?, type: String?) {
        // Same routing as operateAdministrator but marked "REMOVE"; a failure posts its code and
        // message to moveOutResult.
        ApmUtils.addTo(RetrofitManager2.getApiService().moveOutGuildMember(guildId, bean?.userId).subscribeRequest(
                onSuccess = {
                    val operateBean = OperateBean(index, type, bean?.role, true, "REMOVE")
                    if (type == "NORMAL") {
                        normalOperation.setValue(operateBean)
                    } else {
                        managerOperation.setValue(operateBean)
                    }
                },
                onError = { code, msg -> moveOutResult.setValue(StatusResponse(code, msg)) },
                showLoading = true
                ), disposables)
    }

    /**
     * 返回操作成功列表项的bean
     *
     */
    data class OperateBean(
            @SerializedName("position") val position: Int?,
            @SerializedName("type") private val roleList: String?,
            @SerializedName("role") private val role: String?,
            @SerializedName("onSuccess") private val onSuccess: Boolean?,
            @SerializedName("OperateType") val operateType: String?
    )
}
