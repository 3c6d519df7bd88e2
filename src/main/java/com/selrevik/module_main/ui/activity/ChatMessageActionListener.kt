/*
 * Turns taps and long presses on chat items into actions on the owning Chatp2pActivity. Avatar
 * taps open the user profile, long presses show the action controller's menu, and translate and
 * resend requests go to the activity's presenter. Content taps first branch on the message type.
 * Custom messages then branch on the numeric customType code taken from the attachment. The same
 * activity reference serves every handler, so each one reads the activity's state at the moment of
 * the event.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import com.emicaluclator.loancalculations.R
import com.example.common.utils.GlobalState as AppConfig
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.view.PreviewImageActivity
import com.netease.nimlib.m.ScreenHelpers
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.selrevik.module_main.present.Chatp2pPresent
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.InviteCPAttachment
import com.selrevik.module_main.ui.attachments.InviteGameAttachment
import com.selrevik.module_main.ui.attachments.InviteIntoLantaRenAttachment
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment
import com.selrevik.module_main.ui.dialog.ChatMessageActionController
import com.alibaba.android.arouter.launcher.ARouter as PageRouter
import draterel.PermissionRequester
import listener.ChatItemEventListener
import kotlin.reflect.AppHelpers

class ChatMessageActionListener(val activity: Chatp2pActivity) : ChatItemEventListener {

    override fun onAvatarClick(v: View?, model: ChatMessageBean) {
        activity.openUserProfile()
    }

    override fun onStatusClick(v: View?, position: Int, model: ChatMessageBean) {
        //无操作
    }

    override fun onContentLongClick(v: View, model: ChatMessageBean): Boolean {
        // The cast expects actionController.value to hold a ChatMessageActionController. The
        // Boolean returned by showActionMenu is passed straight back to the list as the long-click
        // result.
        return (activity.actionController.value as ChatMessageActionController).showActionMenu(v, model)
    }

    override fun onReceiptClick(v: View?, position: Int, model: ChatMessageBean) {
    }

    override fun onTranslateClick(v: View?, model: ChatMessageBean): Boolean {
        (activity.getPresent() as Chatp2pPresent).translateTextMessage(model)
        // Returns true as soon as translation has been requested, so the click counts as handled
        // whatever the translation does later.
        return true
    }

    override fun onRetryClick(v: View?, position: Int, model: ChatMessageBean) {
    }

    override fun onContentClick(v: View?, model: ChatMessageBean) {
        // If model.message is null, nothing happens. The inner run switches the receiver to that
        // object's message, so msgType, attachment and message below all refer to the inner
        // message.
        model.message?.run {
            message.run {
                when (msgType) {
                    MsgTypeEnum.image -> {
                        // The view is asserted non-null, so an image tap that reports a null view
                        // throws here.
                        PreviewImageActivity.startFromMessage(activity, message, v!!)
                    }
                    MsgTypeEnum.custom -> {
                        // The code is null when the attachment is not a BaseCustomAttachment, and
                        // then it falls through to the empty else branch.
                        val code = (attachment as? BaseCustomAttachment<*>)?.getMsgType()?.customType
                        when (code) {
                            1003 -> activity.openUserProfile()
                            // Requests camera and audio permissions and hands the result, together
                            // with a Chatp2pInsetsListener for this activity, to
                            // CommonUtils.setDefaultAdapters.
                            1004 -> CommonUtils.setDefaultAdapters(
                                PermissionRequester(activity).requestPermissions(
                                    android.Manifest.permission.CAMERA,
                                    android.Manifest.permission.RECORD_AUDIO
                                ),
                                Chatp2pInsetsListener(activity)
                            )
                            1005 -> {
                                val lantaRenInvite =
                                    (attachment as? InviteIntoLantaRenAttachment)?.attachmentData?.data
                                // Nothing happens when the invite carries no roomId. The room
                                // check is always made with an empty password.
                                lantaRenInvite?.roomId?.let { roomId ->
                                    EnterLantaRenUtils.checkLantaRenState(fragmentManager = activity.supportFragmentManager, roomId = roomId, password = "")
                                }
                            }
                            1006 -> {
                                val cpInvite =
                                    (attachment as? InviteCPAttachment)?.attachmentData?.data
                                // Tries to enter the inviting user's room by uid, passing false as
                                // the last argument.
                                cpInvite?.uid?.let { uid ->
                                    EnterLantaRenUtils.tryEnterUserLantaRenState(activity.supportFragmentManager, uid, false)
                                }
                            }
                            1007 -> ScreenHelpers.navigateWithInt(4, "/module_mine/activity/userBackPack", "index")
                            1008 -> {
                                val gameInvite =
                                    (attachment as? InviteGameAttachment)?.attachmentData?.data
                                gameInvite?.roomId?.let { roomId ->
                                    if (AppConfig.serverUrl == roomId) {
                                        AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
                                        PageRouter.getInstance().build("/module_lantaren/activity/lantaren")
                                            .withBoolean("isRecovery", true).navigation()
                                        return
                                    }
                                    // For any other room, the entry check runs with an empty
                                    // password, and a RoomEnterCallback bound to the same roomId
                                    // is told the result.
                                    EnterLantaRenUtils.checkLantaRenWithDefaults(
                                        supportFragmentManager = activity.supportFragmentManager,
                                        roomId = roomId,
                                        password = "",
                                        callback = RoomEnterCallback(roomId)
                                    )
                                }
                            }
                            else -> {

                            }
                        }

                    }
                    else -> {

                    }
                }
            }

        }

    }


    override fun onResendClick(v: View?, position: Int, model: ChatMessageBean) {
        (activity.getPresent() as Chatp2pPresent).sendIMMessage(model.message!!.message, true)
        // The adapter row is refreshed right after the send call, so the list shows the message's
        // new state.
        activity.messageAdapter.updateMessage(model)
    }


}
