/*
 * Keeps the mic seats of a bound room and reacts to taps on them. onBind publishes the room's
 * seats with their positions, then subscribes to the message service's mic list stream and the RTC
 * volume stream. mergeMicStates stores per-seat state arrays. notifyMicStateChanged maps those
 * states to the users sitting in the seats and republishes only when the user set or some state
 * content changed. onMicSeatClicked chooses between a manager menu, a lock toast, taking the seat,
 * an apply dialog or the user card, and needs a bound session.
 */
package com.lantaren.ui.viewmodel

import android.os.Bundle
import androidx.camera.camera2.internal.abtrxybr_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import app.callbacks.TaggedCallback
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.AppUtils as CommonUtils
import com.net.retrofit.bean.LantaRenInfoBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.services.MessageViewModel
import com.lantaren.services.RTCService
import com.lantaren.services.LantaRenService
import com.lantaren.ui.dialog.AudienceApplyUpMicDialog
import com.lantaren.ui.dialog.InviteUpMicDialog
import com.lantaren.ui.dialog.MicBaseRigDialog
import io.reactivex.rxkotlin.addTo as addDisposable
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import draterel.PermissionRequester

class LantaRenMicViewModel : BoundServiceBase() {

    /** 麦位序号 -> 状态 */
    val micStates = hashMapOf<Int, IntArray>()
    /**
     * Keyed by user id and rebuilt by notifyMicStateChanged. It is republished only when its keys
     * or any state array's contents differ from the last value.
     */
    val userMicStates = MutableLiveData<HashMap<String, IntArray>>()
    /**
     * Seats from the bound room, each stamped in onBind with its list index as micSeatPosition;
     * mergeMicStates maps states onto this list.
     */
    val micList = MutableLiveData<List<LantaRenInfoBean.MicInfo>>()
    /**
     * Filled straight from the RTC service's volume callback, one entry per user id.
     */
    val userVolumes = MutableLiveData<HashMap<String, Float>>()

    val micEnabled = MutableLiveData<Boolean>()

    val recordingEnabled = MutableLiveData<Boolean>(false)

    val micSeats = MutableLiveData<List<LantaRenInfoBean.MicInfo>>()

    /**
     * Overwrites states by seat index and keeps entries for seats absent from updates. Without a
     * seat list, states are stored but nothing is published here.
     */
    fun mergeMicStates(updates: Map<Int, IntArray>) {
        updates.forEach { (key, value) -> micStates[key] = value }
        val currentMicList = micList.value ?: return
        notifyMicStateChanged(currentMicList)
    }

    /**
     * Seats are matched to states by list position, not micSeatPosition, so mics must be in seat
     * order. Empty seats and seats with no stored state are left out. Example: seats [A, empty, B]
     * with states only for 0 and 1 gives {A: states[0]}.
     */
    fun notifyMicStateChanged(mics: List<LantaRenInfoBean.MicInfo>) {
        if (micStates.isEmpty()) return
        val userMicStates = HashMap<String, IntArray>()
        mics.forEachIndexed { index, micInfo ->
            val userId = micInfo.user?.id ?: return@forEachIndexed
            val micState = micStates[index] ?: return@forEachIndexed
            userMicStates[userId] = micState
        }
        // Comparing key sets first catches joins, leaves and a null previous value (null differs
        // from any set). So the !! below only runs when oldUsers is non-null.
        val oldUsers = this.userMicStates.value
        val oldKeySet: MutableSet<String>? = oldUsers?.keys
        val newKeySet: MutableSet<String> = userMicStates.keys
        // UID不一致或者UID中有一个为空
        if (oldKeySet != newKeySet) {
            this.userMicStates.value = userMicStates
            return
        }
        // UID一致的话就通知状态改变的
        for (keyShared in oldKeySet!!) {
            // Same users: contentEquals compares elements, so a new array holding the same values
            // does not trigger a publish.
            val shared = oldUsers!![keyShared]
            val newShared = userMicStates[keyShared]
            // 状态变化
            if ((shared == null || newShared == null) || !shared.contentEquals(newShared)) {
                this.userMicStates.value = userMicStates
                // One differing user is enough; the whole new map replaces the old one.
                break
            }
        }
    }

    override fun onUnbind() {

    }

    /** [unbind] under the name the thirty-mic seat fragment calls. */
    fun clear() = unbind()

    /**
     * Both subscriptions are added to disposables. TaggedCallback receives the binder and this
     * view model.
     */
    override fun onBind(binder: LantaRenService.RoomSession) {
        binder.roomInfo?.micInfoList?.let { mics ->
            val mutableMics = mics.toMutableList()
            // toMutableList copies the list but not the seat objects, so positions are written
            // onto the room's own MicInfo instances.
            mutableMics.forEachIndexed { index, mic -> mic.micSeatPosition = index }
            micList.value = mutableMics
        }

        // Mic list
        binder.getService(MessageViewModel::class.java)
            .micListCallback
            .subscribe(TaggedCallback(29, binder, this))
            .addDisposable(disposables)

        // User volumes
        binder.getService(RTCService::class.java)
            .volumeCallBack
            .subscribe { volumes -> userVolumes.value = volumes }
            .addDisposable(disposables)
    }

    /**
     * Does nothing without a bound session or room info. An empty seat goes to the manager menu
     * for owners and managers, and to the lock, direct or apply paths for others. An occupied seat
     * opens the user card.
     */
    fun onMicSeatClicked(itemData: LantaRenInfoBean.MicInfo, fragment: Fragment) {
        val micSeatPosition = itemData.micSeatPosition
        val session = this.binder ?: return
        // 房间数据
        val roomInfo = session.roomInfo ?: return
        if (itemData.user == null) {
            // 房主和管理员弹出麦位操作菜单
            if (roomInfo.isOwner || roomInfo.isIdentityManager) {
                // The first two entries are fixed. The third is lock or unlock and the fourth is
                // mute or unmute, picked from the seat's current state, so indexes 2 and 3 below
                // always mean those toggles.
                val options = arrayListOf(
                    R.string.lantaren_text_on_mic,
                    R.string.lantaren_text_invite_on_mic
                )

                if (itemData.isLocked()) {
                    options.add(R.string.lantaren_text_un_lock_mic)
                } else {
                    options.add(R.string.lantaren_text_lock_mic)
                }
                if (itemData.isOpen) {
                    options.add(R.string.lantaren_text_mute_mic)
                } else {
                    options.add(R.string.lantaren_text_unmute_mic)
                }

                val dialog = MicBaseRigDialog(options) { option ->
                    // The dialog hands back the chosen entry's string id, not its index.
                    when (options.indexOf(option)) {
                        // Takes the seat oneself through the same permission path as ordinary
                        // users.
                        0 -> requestMicPermission(micSeatPosition, fragment)
                        1 -> {
                            // The invite dialog learns which seat to fill from key_select_mic_num.
                            val inviteDialog = InviteUpMicDialog()
                            val bundle = Bundle()
                            bundle.putInt("key_select_mic_num", micSeatPosition)
                            inviteDialog.arguments = bundle
                            inviteDialog.show(fragment.parentFragmentManager, "InviteUpMicDialog")
                        }

                        2 -> {
                            // The branch is chosen by reading isLocked again at tap time, and
                            // roomId is read from the current binder, so no request is sent once
                            // the session is gone.
                            if (itemData.isLocked()) {
                                // 请求解锁API
                                binder?.roomInfo?.roomId?.let { rid ->
                                    RetrofitManager2.getApiService()
                                        .unlockMic(rid, micSeatPosition.toString())
                                        .subscribeRequest(showLoading = true)
                                }
                            } else {
                                // 请求加锁API
                                binder?.roomInfo?.roomId?.let { rid ->
                                    RetrofitManager2.getApiService()
                                        .lockMic(rid, micSeatPosition.toString())
                                        .subscribeRequest(showLoading = true)
                                }
                            }
                        }

                        3 -> {
                            // An open seat is closed and a closed seat is opened; each shows a
                            // toast only on success.
                            if (itemData.isOpen) {
                                // 请求关麦API
                                binder?.roomInfo?.roomId?.let { rid ->
                                    RetrofitManager2.getApiService()
                                        .closeMic(
                                            rid,
                                            micSeatPosition.toString()
                                        )
                                        .subscribeRequest(
                                            showLoading = true,
                                            onSuccess = {
                                                showToast(R.string.lantaren_text_close_mic_success)
                                            })
                                }
                            } else {
                                // 请求开麦API
                                binder?.roomInfo?.roomId?.let { rid ->
                                    RetrofitManager2.getApiService()
                                        .openMic(
                                            rid,
                                            micSeatPosition.toString()
                                        )
                                        .subscribeRequest(
                                            showLoading = true,
                                            onSuccess = {
                                                showToast(R.string.lantaren_text_open_mic_success)
                                            })
                                }
                            }
                        }
                    }
                }
                dialog.show(fragment.parentFragmentManager, "MicBaseRigDialog")
                return
            }

            // Non-managers cannot take a locked seat.
            if (itemData.isLocked()) {
                showToast(R.string.lantaren_seat_locked_unoccupiable)
                return
            }

            // 无需申请时直接上麦
            if (roomInfo.isFree || session.roomState?.canTakeMicFlag == true) {
                // No approval is needed when the room is free or the session state sets
                // canTakeMicFlag; a null state counts as false.
                requestMicPermission(micSeatPosition, fragment)
            } else {
                // 点击进入申请上麦弹窗
                AudienceApplyUpMicDialog().show(
                    fragment.parentFragmentManager,
                    "AudienceApplyUpMicDialog"
                )
            }
            return
        }

        // An occupied seat whose user has no id ends here.
        val userId = itemData.user?.id ?: return

        // 点击打开用户卡片
        fragment.parentFragmentManager.run {
            // Skips opening if a card dialog is already added, so repeated taps do not stack
            // cards.
            val fr = findFragmentByTag("LantaRenCardDialog")
            if (fr != null && fr.isAdded) return
            // Loads the user card by route path with userId as its argument, then shows it under
            // the tag checked above.
            val rf = AppRouter.loadWithString(
                "/module_lantaren/dialog/userCard",
                "userId",
                userId,
                "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
            ) as DialogFragment
            rf.show(this, "LantaRenCardDialog")
        }
    }

    /** 发起权限请求 */
    fun requestMicPermission(index: Int, fragment: Fragment) {
        // Requests RECORD_AUDIO through the fragment and passes that request, together with an
        // object built from this view model and the seat index, to setDefaultAdapters.
        CommonUtils.setDefaultAdapters(
            PermissionRequester(fragment).requestPermissions("android.permission.RECORD_AUDIO"),
            abtrxybr_2(this, index)
        )
    }

}
