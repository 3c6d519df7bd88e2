/*
 * Holds CP proposal state for a mic-seat layout bound to a room session. On bind it moves any
 * cached propose invite from CpProposeService into cpProposeInfo, clears that cache and subscribes
 * a CpMultiListener to the service's callback. proposeCp sets proposeBlocked on code 402.
 * checkUserHadCp sends both users' ids to the server and republishes the status bean with the
 * result.
 */
package com.lantaren.ui.viewmodel.cp

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.LantaRenInfoBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.bean.msgattachments.CPProposeInviteAttachment
import com.lantaren.services.CpProposeService
import com.lantaren.services.LantaRenService
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import calratro.CheckUserListParams
import app.camerautil.ApmUtils

class CPMicSeatLayoutViewModel : BoundServiceBase() {
    val cpProposeInfo = MutableLiveData<CPProposeInviteAttachment.CPProposeInviteBean>()
    val cpStatus = MutableLiveData<CheckCpStatusBean>()
    val proposeBlocked = MutableLiveData<Boolean>()

    override fun onBind(binder: LantaRenService.RoomSession) {
        // If this.binder or the service lookup is null, the whole block is skipped and nothing is
        // read or subscribed.
        this.binder?.getService(CpProposeService::class.java)?.let { cpProposeService ->
            cpProposeInfo.value = cpProposeService.proposeInvite
            cpProposeService.proposeInvite = null  // 读取后清空服务中的缓存
            cpProposeService.proposeCallBack.subscribe(CpMultiListener(0, this, cpProposeService)).apply {
                ApmUtils.addTo(this, disposables)
            }
        }
    }

    fun proposeCp(userId: String, itemId: String, roomId: String) {
        RetrofitManager2.getApiService().proposeCp(userId, itemId, roomId)
            .subscribeRequest(
                {
                    showToast(com.emicaluclator.loancalculations.R.string.lantaren_cp_request_success)
                },
                { code, msg ->
                    if (code == 402) {
                        // Code 402 raises proposeBlocked and shows no toast; every other error
                        // code shows the server message as a toast.
                        proposeBlocked.value = true
                    } else {
                        showToast(msg)
                    }
                }).apply {
                ApmUtils.addTo(this, disposables)
            }
    }

    override fun onUnbind() {
    }

    /**
     * 判断用户自己和对方都是有没CP
     */
    fun checkUserHadCp(statusBean: CheckCpStatusBean) {
        // A request is made only when both the other user's id and the signed-in user's id are
        // non-null; otherwise cpStatus stays unchanged.
        statusBean.otherUser.id?.let { otherUserId ->
            UserBean.getUserBean()?.getId()?.let { currentSelfUserId ->
                RetrofitManager2.getApiService().getHasCpUserIds(
                    CheckUserListParams(listOf(otherUserId, currentSelfUserId))
                ).subscribeRequest(
                    {
                        (it?.data?.result == "YES").also { allNoCp ->
                            statusBean.allNoCp = allNoCp
                            // allNoCp becomes true only when the result is exactly "YES"; a null
                            // response or any other value stores false. The same bean instance is
                            // mutated and then posted.
                            cpStatus.value = statusBean
                        }
                    },
                    showLoading = true
                ).apply {
                    ApmUtils.addTo(this, disposables)
                }
            }
        }
    }

    /**
     * requestId defaults to the creation time in milliseconds, so two beans made at different
     * moments for the same user are not equal. allNoCp stays null until checkUserHadCp fills it.
     */
    data class CheckCpStatusBean(
        val otherUser: LantaRenInfoBean.User,
        val requestId: Long = System.currentTimeMillis(),
        var allNoCp: Boolean? = null
    )
}
