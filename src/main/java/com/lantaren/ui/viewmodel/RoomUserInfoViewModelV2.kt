package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.LantaRenInfoBean
import com.net.retrofit.bean.LantaRenUserInfoResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.services.LantaRenService
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.FollowStatusResponse as RelationInfo
import app.camerautil.ApmUtils

/**
 * RoomUserInfoViewModelV2：房间内用户信息与麦位操作 ViewModel。
 *
 * ## 状态
 * - [userInfo]：用户完整信息（来自 getRoomUserPersonalityCard）
 * - [userId]：当前查看的用户 ID
 * - [roomId]：当前房间 ID（来自 LantaRenService 绑定）
 * - [roomInfo]：当前房间详情
 * - [liked]：关注操作是否完成
 * - [likeInfo]：关注返回信息
 */
class RoomUserInfoViewModelV2 : BoundServiceBase() {

    /** 用户完整信息（来自 getRoomUserPersonalityCard） */
    val userInfo = MutableLiveData<LantaRenUserInfoResponse?>()

    /** 关注操作是否成功 */
    val liked = MutableLiveData<Boolean>()

    /** 当前房间详情 */
    val roomInfo = MutableLiveData<LantaRenInfoBean?>()

    /** 关注接口返回的关注关系对象 */
    val likeInfo = MutableLiveData<RelationInfo?>()

    /** 当前房间 ID（由 onBind 初始化） */
    val roomId = MutableLiveData<String>()

    /** 当前查看的用户 ID */
    val userId = MutableLiveData<String>()

    /**
     * setMicOpenVoice：在当前房间内开启指定用户的麦克风。
     *
     * @param targetUserId 目标用户 ID
     */
    fun setMicOpenVoice(targetUserId: String) {
        // Nothing is sent until onBind has set roomId; after onBind it always holds a value, even
        // when the bound room has no id.
        val roomId = roomId.value ?: return
        subscribeRequest(
            RetrofitManager2.getApiService().openMic(roomId, targetUserId),
            { showToast(R.string.lantaren_text_open_mic_success) },
            showLoading = true
        )
    }

    /**
     * setMicCloseVoice：在当前房间内关闭指定用户的麦克风。
     *
     * @param targetUserId 目标用户 ID
     */
    /** [setMicOpenVoice] and [setMicCloseVoice] under the names the card's click listener calls; the argument goes out as the mic number. */
    fun setMicOpen(micNum: String) = setMicOpenVoice(micNum)

    fun setMicClose(micNum: String) = setMicCloseVoice(micNum)

    fun setMicCloseVoice(targetUserId: String) {
        val roomId = roomId.value ?: return
        subscribeRequest(
            RetrofitManager2.getApiService().closeMic(roomId, targetUserId),
            { showToast(R.string.lantaren_text_close_mic_success) },
            showLoading = true
        )
    }

    /**
     * getUserInfo：加载用户名片数据，写入 [userInfo]。
     * 请求失败时提示错误信息。
     */
    fun getUserInfo() {
        // Unlike the mic calls, this subscription is added to disposables. userId and roomId go to
        // the request as-is, even when still null.
        ApmUtils.addDisposable(
            subscribeRequest(
                RetrofitManager2.getApiService().getRoomUserPersonalityCard(
                    userId.value,
                    roomId.value
                ),
                { userInfo.value = it?.data },
                { _, msg -> showToast(msg) }
            ), disposables
        )
    }

    /**
     * likeUser：关注目标用户。
     *
     * 成功后将 [liked] 设为 true，[likeInfo] 写入关注关系信息。
     */
    fun likeUser() {
        // No request is made while userId is unset.
        userId.value?.let {
            ApmUtils.addDisposable(
                ApmUtils.subscribeWithClickGuard(
                    RetrofitManager2.getApiService().followUser(it),
                    {
                        // liked is set before likeInfo, so an observer of liked that reads
                        // likeInfo right away still sees the previous value.
                        liked.value = true
                        // Here `it` is the follow response, which shadows the userId `it` of the
                        // outer let.
                        likeInfo.value = it?.data
                    }, showLoading = true
                ), disposables
            )
        }
    }

    /** The follow request toggles the relation, so unfollowing ([followed] true) sends it too. */
    fun setLikeOrUnLike(followed: Boolean) = likeUser()

    /**
     * clearUserLantaRenCharm：清零指定用户的房间内魅力值。
     */
    fun clearUserLantaRenCharm() {
        // The argument order is user then room, the reverse of downMicUser and kickMicUser.
        subscribeRequest(
            RetrofitManager2.getApiService().clearUserCharm(
                userId.value ?: "",
                roomId.value ?: ""
            ),
            { showToast(R.string.lantaren_text_clear_success) },
            showLoading = true
        )
    }

    /**
     * makeUserDownMic：将麦位上的用户下麦。
     */
    fun makeUserDownMic() {
        // The argument order is room then user, the reverse of clearUserCharm.
        subscribeRequest(
            RetrofitManager2.getApiService().downMicUser(roomId.value ?: "", userId.value ?: ""),
            { showToast(R.string.text_successful_operation) },
            showLoading = true
        )
    }

    /**
     * kickUserOutRoom：将用户踢出房间。
     */
    fun kickUserOutRoom() {
        subscribeRequest(
            RetrofitManager2.getApiService().kickMicUser(roomId.value ?: "", userId.value ?: ""),
            { showToast(R.string.lantaren_text_exit_success) },
            showLoading = true
        )
    }

    //--------------------------------------- 服务绑定回调 ----------------------------------------

    /**
     * onBind：服务绑定成功回调，初始化 roomId 与 roomInfo。
     * @param binder 房间服务的 binder
     */
    override fun onBind(binder: LantaRenService.RoomSession) {
        // roomInfo must be written first because roomId is read back from it; a null roomInfo or
        // roomId leaves roomId as "".
        roomInfo.value = binder.roomInfo
        roomId.value = roomInfo.value?.roomId ?: ""
    }

    /** 该 ViewModel 不需要解绑清理资源 */
    override fun onUnbind() {
    }
}
