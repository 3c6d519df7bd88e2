/*
 * Backs the CP screens: each method sends one API request through subscribeRequest, writes the
 * result into one of the LiveData fields, and adds the subscription to disposables so it ends with
 * the view model. searchUser fills searchedUser, which sendInviteCpImMsg then reads, so a
 * successful search must come before an invite. getCpDetail may chain a second request before it
 * posts.
 */
package com.lantaren.ui.viewmodel.cp

import androidx.lifecycle.MutableLiveData
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.DisposableViewModel
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.RoomStateListener
import io.reactivex.rxkotlin.addTo
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.CpLevelConfigResponse
import app.model.CpProposeTokenBean
import app.model.CpStateInfoResponse
import app.model.LantaRenUserResponse

class CpDetailViewModel : DisposableViewModel() {

    val cpDetail = MutableLiveData<CpStateInfoResponse>()
    val candidateList = MutableLiveData<List<CpProposeTokenBean>>()
    val searchedUser = MutableLiveData<LantaRenUserResponse?>()
    val sentInviteUserId = MutableLiveData<String>() // 发送成功后的用户ID
    val cpLevelConfigs = MutableLiveData<List<CpLevelConfigResponse>>()

    /**
     * 发送 CP 邀请消息
     */
    fun sendInviteCpImMsg() {
        // Sends nothing when no search has succeeded or the last one failed, since a failure
        // clears searchedUser.
        val userId = searchedUser.value?.userId ?: return
        subscribeRequest(RetrofitManager2.getApiService().inviteCp(userId), onSuccess = {
            sentInviteUserId.value = userId
            showToast(R.string.lantaren_cp_send_success)
        }, showLoading = true).addTo(disposables)
    }

    /**
     * 搜索 CP 候选用户
     */
    fun searchUser(userID: String) {
        // On failure searchedUser is set to null, so a user found by an earlier search can no
        // longer be invited.
        subscribeRequest(
            RetrofitManager2.getApiService().searchUser(userID), onSuccess = {
                searchedUser.value = it?.data
            },
            onError = { code, msg ->
                searchedUser.value = null
            },
            showLoading = true).addTo(disposables)

    }

    /**
     * 创建/分配 CP 房间
     */
    fun assignCpRoom(
        onSuccess: (roomId: String) -> Unit,
        onRoomExists: () -> Unit,
        pageView: RoomStateListener
    ) {
        // A success that carries no roomId calls neither callback. The page is disabled through
        // pageView in onComplete.
        subscribeRequest(RetrofitManager2.getApiService().assignCpRoom(), onSuccess = {
            it?.data?.roomId?.let { roomId ->
                onSuccess(roomId)
            }
        },
            onError = { code, msg ->
                // 100002 交给调用方处理，其余错误直接提示
                if (code == 100002) {
                    onRoomExists()
                } else {
                    showToast(msg)
                }
            },
            onComplete = {
                pageView.onEnabledChanged(false)
            })
            .addTo(disposables)
    }

    /**
     * 加载可邀请候选人列表
     */
    fun inviteBeCpTokenList() {
        // A null payload is posted as an empty list.
        subscribeRequest(RetrofitManager2.getApiService().getCpConfItems(), onSuccess = {
            candidateList.value = it?.data ?: emptyList()
        }, showLoading = true).addTo(disposables)
    }

    /**
     * 获取 CP 详情
     */
    fun getCpDetail(userId: String) {
        // A state with cpStatus "YES" is posted as is. Otherwise, if userId is not the logged-in
        // user, the logged-in user's own state is fetched and posted instead. For example, viewing
        // user 42 who has no CP while logged in as 7 shows user 7's state.
        subscribeRequest(RetrofitManager2.getApiService().getCpStateInfo(userId), onSuccess = {
            val cpState = it?.data ?: return@subscribeRequest

            if (cpState.cpStatus == "YES") {
                cpDetail.value = cpState
            } else {
                if (UserBean.getUserBean()?.getId() != userId) {
                    // With no logged-in user nothing is posted.
                    val myId = UserBean.getUserBean()?.getId() ?: return@subscribeRequest
                    subscribeRequest(RetrofitManager2.getApiService().getCpStateInfo(myId), onSuccess = { response ->
                        response?.data?.let { cpDetail.value = it }
                    }, showLoading = true).addTo(disposables)

                } else {
                    cpDetail.value = cpState
                }
            }
        }, showLoading = true).addTo(disposables)
    }


    /**
     * 获取 CP 等级配置
     */
    fun getCpLevelConfig() {
        // A null payload is posted as an empty list.
        subscribeRequest(RetrofitManager2.getApiService().getCpLevelConfig(), onSuccess = {
            cpLevelConfigs.value = it?.data ?: emptyList()
        }, showLoading = true).addTo(disposables)
    }
}
