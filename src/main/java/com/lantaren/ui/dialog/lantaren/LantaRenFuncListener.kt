/*
 * One listener serves two different dialogs: child clicks on music items and permission results
 * cast the fragment to LantaRenPlayMusicDialog, while whole-item clicks cast it to
 * LantaRenFuncV2Dialog, so handing it the wrong fragment throws ClassCastException at the top of
 * the method. Music taps are delegated to playMusicViewModel or to the bound MusicPlayerService.
 * Function-panel taps dispatch on the section's LantaRenFuncType: the switch toggles and a few
 * other entries return early and leave the panel open, while the rest open a dialog, page or
 * request and then fall through to dismiss the panel.
 */
package com.lantaren.ui.dialog.lantaren

import android.view.View
import androidx.fragment.app.DialogFragment
import callback.RequestCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvvm.navigate
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.RestrictedContentVisibility
import com.example.common.utils.getStringRes
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.m.ScreenHelpers
import com.lantaren.bean.MusicMediaPlayerState
import com.lantaren.bean.SeatsType
import com.lantaren.services.MusicPlayerService
import com.lantaren.ui.dialog.MicBaseRigDialog
import com.lantaren.ui.dialog.pk.LantaRenPkReadDialog
import app.binding.DialogBinding as TipDialogBinding
import kotlin.reflect.AppHelpers
import ui.tipdialog.BaseTipDialog

class LantaRenFuncListener(@JvmField val fragment: BaseDialogFragment<*>): RequestCallback,
    BaseQuickAdapter.OnItemViewClickListener, BaseQuickAdapter.OnItemClickListener {

    override fun onMemberChildClick(position: Int, view: View) {
        fragment as LantaRenPlayMusicDialog
        // A null item from the adapter at this position ends the click with no effect.
        val music = fragment.musicAdapter.getItem(position) ?: return
        when(view.id){
            R.id.iv_delete ->{//删除音乐
                // Only asks for confirmation here; the delete itself is left to
                // MusicDeleteConfirmListener, which receives the fragment and the tapped music.
                val tipDialog = BaseTipDialog(fragment.requireActivity(), -1)
                tipDialog.setMessage(getStringRes(R.string.lantaren_text_music_list_delete_tip))
                tipDialog.callback = MusicDeleteConfirmListener(fragment, music)
                tipDialog.show()
            }
            R.id.iv_take_to_top ->{//置顶
                // If the binder or the service lookup is null, the safe-call chain makes the tap
                // do nothing.
                fragment.playMusicViewModel.binder?.getService(MusicPlayerService::class.java)
                    ?.stickyMusic(music)
            }
            R.id.music_item_view -> {//播放音乐
                val room =
                    fragment.lantaRenViewModelLazy.roomState.value
                // Playback control needs loaded room state with canTakeMicFlag set; a null room
                // state counts as not allowed and shows the toast instead.
                if (room != null && room.canTakeMicFlag) {
                    fragment.playMusicViewModel.run {
                        //    当前播放状态
                        if (playerState.value?.playStatus == MusicMediaPlayerState.PLAYING) {
                            //    当前播放的音乐
                            if (playerState.value?.musicBean?.musicId == music.musicId) {
                                //      暂停当前音乐
                                pauseMusic()
                            } else {
                                // Playing a different track than the tapped one switches to it;
                                // tapping the playing track pauses it, and any non-playing state,
                                // including a null one, syncs playback to the tapped music.
                                switchMusic(music)
                            }
                        } else {
                            //  同步上层的音乐状态
                            syncPlaybackState(music)
                        }
                    }
                } else {
                    AppHelpers.showToast(R.string.lantaren_toast_opera_after_up_mic)
                }
            }
        }
    }
    /**
     * Indexes adapter data directly, so the position must be valid; header sections return before
     * the final dismiss, leaving the panel open.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment as LantaRenFuncV2Dialog
        //      列表属性
        val item = fragment.lantaRenFuncV2Adapter.data[position] as LantaRenFuncV2Dialog.FuncV2Section
        //  标题属性直接退出
        if (item.isHeader )return
        //    开始处理点击属性
        when (item.type) {
            LantaRenFuncType.EXTEND -> {//扩展
                // Shown through the parent manager, so it is not removed when this panel dismisses
                // itself at the end of the method.
                fragment.showRoomSettingDialog(fragment.parentFragmentManager)
            }
            LantaRenFuncType.CHANGE_PASSWORD -> {//修改密码
                // The menu carries string resource ids, and its callback gets back the chosen id,
                // which the inner when maps to the matching dialog.
                val values = arrayListOf(R.string.lantaren_text_room_change_password)
                values.add(R.string.lantaren_text_room_unlock_room)
                // With no context nothing is shown, but the panel is still dismissed at the end.
                if (fragment.context != null) {
                    // Captured now because the menu callback runs later, after this panel has been
                    // dismissed, so it does not read the manager from the dismissed fragment.
                    val parentFragmentManager = fragment.parentFragmentManager
                    MicBaseRigDialog(values){
                        when(it){
                            R.string.lantaren_text_room_change_password ->{
                                LantaRenSetPasswordDialog().show(
                                    parentFragmentManager,
                                    "LantaRenSetPasswordDialog"
                                )
                            }
                            R.string.lantaren_text_room_unlock_room ->{
                                LantaRenUnlockDialog().show(
                                    parentFragmentManager,
                                    "LantaRenUnlockDialog"
                                )
                            }

                        }
                    }.show(fragment.parentFragmentManager, "MicBaseRigDialog")
                }
            }
            LantaRenFuncType.CLOSE_VOICE -> {//关闭语音
                // Passes the negation of roomState.inviting: true disables audio, while false or a
                // missing room state enables it; returning keeps the panel open.
                fragment.lantaRenViewModel.setRtcAudioEnabled(!(fragment.lantaRenViewModel.roomState.value?.inviting == true))
                return
            }
            LantaRenFuncType.CLOSE_MIC -> {//禁止麦位：控制麦位的开启和禁止
                val roomState = fragment.lantaRenViewModel.roomState.value ?: return
                // Flips only canTakeMic and resends the other two switches unchanged; a missing
                // room state returns without dismissing.
                fragment.lantaRenViewModel.updateRoomSwitches(allowUpMic = !roomState.canTakeMic, roomState.canSpeak, roomState.canInvite)
                return
            }
            LantaRenFuncType.CLOSE_SPEAK-> {//禁止发言
                val roomState = fragment.lantaRenViewModel.roomState.value ?: return
                // Same pattern as above, flipping only canSpeak.
                fragment.lantaRenViewModel.updateRoomSwitches(allowUpMic = roomState.canTakeMic, allowSpeake =  !roomState.canSpeak,  roomState.canInvite)
                return
            }

            LantaRenFuncType.PLAY_MUSIC -> {
                LantaRenPlayMusicDialog().show(
                    fragment.parentFragmentManager,
                    "LantaRenPlayMusicDialog"
                )
            }
            LantaRenFuncType.INVITE -> {
                val roomState = fragment.lantaRenViewModel.roomState.value ?: return
                // Same pattern again, flipping only canInvite.
                fragment.lantaRenViewModel.updateRoomSwitches(allowUpMic = roomState.canTakeMic, roomState.canSpeak,   allowInviteUpMic = !roomState.canInvite )
                return
            }
            LantaRenFuncType.REPORT -> {
                // The tip shows only when the visibility value is exactly true; the panel stays
                // open either way.
                if(RestrictedContentVisibility.currentValue == true){
                    fragment.lantaRenViewModel.showRestrictedTip()
                }
                return
            }
            LantaRenFuncType.SHARE -> {
//        分享房间
                val roomInfo = fragment.lantaRenViewModel.roomInfo.value
                val roomId = roomInfo?.roomId
                // Name and cover fall back to empty strings, but sharing needs a roomId, so a room
                // without one just closes the panel.
                val roomName = roomInfo?.roomName ?: ""
                val roomCover = roomInfo?.cover ?: ""
                if (roomId != null) {
                    val dialog = ScreenHelpers.routeWithStrings(
                        "/module_chat/dialog/bottom_sheet_share_contact",
                        "roomId", roomId, "roomName", roomName
                    ).withString("roomCover", roomCover)
                        .navigation() as DialogFragment
                    CommonUtils.showDialogSafely(dialog, fragment.parentFragmentManager, "shareLantaRen")
                }
            }
            LantaRenFuncType.CHANGE_BG -> {
                // A null micMode is checked as an empty string; in CP mode the toast shows and the
                // early return keeps the panel open.
                val currentMode = SeatsType.isCpType(fragment.lantaRenViewModel.roomInfo.value?.micMode ?: "")
                if (currentMode) {
                    AppHelpers.showToast(R.string.lantaren_cp_not_changing_background)
                    return
                } else {
                    fragment.lantaRenViewModel.roomInfo.value?.roomId?.let {
                        navigate("/module_lantaren/activity/background", "roomId", it)
                    }
                }
            }
            // The panel closes right away without waiting for the request; only a successful
            // response shows the success toast.
            LantaRenFuncType.CLEAR_HEAT->{
                //清除房间魅力值
                fragment.lantaRenViewModel.roomInfo.value?.roomId?.let { roomId ->
                    AppHelpers.subscribeRequest(
                        RetrofitManager2.getApiService().clearRoomCharm(roomId),
                        { AppHelpers.showToast(R.string.lantaren_clear_heat_success) },
                        null, null, true, null, 54
                    )
                }

            }
            LantaRenFuncType.CLEAR_PUBLIC_MESSAGES->{
                // The roomId must parse as a Long, so a non-numeric id such as "abc" skips the
                // confirmation; a null activity also skips it via return@let, and both cases still
                // dismiss.
                fragment.lantaRenViewModel.roomInfo.value?.roomId?.toLongOrNull()?.let { roomId ->
                    val activity = fragment.activity ?: return@let

                    BaseTipDialog(activity).apply {
                        setCancelText(fragment.getString(R.string.lantaren_text_clear_messages_confirm_title))
                        setMessage(fragment.getString(R.string.lantaren_text_clear_messages_confirm_message))
                        (binding as TipDialogBinding).tvCancel.text = fragment.getString(R.string.text_Cancel)
                        setConfirmText(fragment.getString(R.string.text_Confirm))
                        // Clearing happens only once the user confirms, inside
                        // ClearPublicMessagesListener, which gets the fragment and the parsed room
                        // id.
                        callback = ClearPublicMessagesListener(fragment,roomId)
                    }.show()
                }
            }
            LantaRenFuncType.CLOSE_PK ->{
                if(SeatsType.isPkType(fragment.lantaRenViewModel.roomInfo.value?.micMode?:"")){
                    // The confirmation tip is built once and cached on the fragment, so repeated
                    // taps show the same instance, and its confirm goes to
                    // FuncDialogCloseListener.
                    if(fragment.pkTipDialog == null) {

                        fragment.pkTipDialog = BaseTipDialog(fragment.requireActivity(),-1).apply {
                            setMessage(getStringRes(R.string.lantaren_text_close_pk_tip))
                            callback = FuncDialogCloseListener(fragment)
                        }
                    }
                    fragment.pkTipDialog?.show()
                }else{
                    // Outside PK mode the panel is dismissed before the PK dialog opens through
                    // the parent manager, which is why that dialog still shows afterwards.
                    fragment.dismissAllowingStateLoss()
                    LantaRenPkReadDialog().show(fragment.parentFragmentManager, ::LantaRenPkReadDialog.toString())
                }
            }
            LantaRenFuncType.CHANGE_RCADO->{
                // The whole section item goes to changeRoomGame with an empty callback, and the
                // early return keeps the panel open.
                fragment.funcViewModelLazy.value.changeRoomGame(item){

                }
                return
            }
            LantaRenFuncType.CLOSE_RCADO -> {
                // Same as above: empty callback and the panel stays open.
                fragment.funcViewModelLazy.value.closeRoomGame {

                }
                return
            }
            LantaRenFuncType.JOIN_IN_RCADO ->{
                val bean = fragment.lantaRenViewModel.roomInfo.value
                if (bean != null) {
                    // Shares the room_set page with ROOM_SET and differs only in selectType "GAME"
                    // instead of null; a null roomId is sent as an empty string.
                    ARouter.getInstance().build("/module_lantaren/activity/room_set")
                        .withString("roomId", bean.roomId ?: "")
                        .withBoolean("isOwner", bean.isOwner)
                        .withString("selectType", "GAME")
                        .navigation()
                }
            }
            LantaRenFuncType.ROOM_SET->{
                val bean = fragment.lantaRenViewModel.roomInfo.value
                if (bean != null) {
                    ARouter.getInstance().build("/module_lantaren/activity/room_set")
                        .withString("roomId", bean.roomId ?: "")
                        .withBoolean("isOwner", bean.isOwner)
                        .withString("selectType", null)
                        .navigation()
                }
            }
            else -> {
            }
        }
        // Reached by every branch that does not return, including unlisted types and cases where a
        // null value skipped the branch's action.
        fragment.dismissAllowingStateLoss()
    }


    override fun onResult(
        allGranted: Boolean,
        grantedList: ArrayList<String>,
        deniedList: ArrayList<String>
    ) {
        // Used as a permission callback: when any permission is denied the music dialog closes,
        // and when all are granted it stays open.
        fragment as LantaRenPlayMusicDialog
        if (!allGranted) {
            fragment.dismissAllowingStateLoss()
        }
    }
}
