/*
 * Routes item events from the chat message list to the p2p chat fragment. An avatar tap opens user
 * info, and a long press hands the view and message to the fragment's action controller. Resend
 * sends the same message again through the presenter and then removes the old entry from the
 * adapter. A content tap dispatches on the message type: images open a preview, and custom
 * messages branch on their attachment's customType. Retry, status and receipt taps do nothing. A
 * content long-click returns false, so that event is never consumed here.
 */
package com.selrevik.module_main.ui.fragment

import android.view.View
import listener.ChatItemEventListener
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.GlobalState as LantaRenState
import com.example.common.view.PreviewImageActivity
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.selrevik.module_main.present.BasisChatp2pPresent
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.InviteCPAttachment
import com.selrevik.module_main.ui.attachments.InviteGameAttachment
import com.selrevik.module_main.ui.attachments.InviteIntoLantaRenAttachment
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment
import kotlin.reflect.AppHelpers
import model.InviteIntoVoiceRoomBean
import app.model2.VoiceGameInvite

class ChatP2pItemListener(val fragment: BasisChatp2pFragment) : ChatItemEventListener {
    override fun onAvatarClick(view: View?, data: ChatMessageBean?) {
        fragment.openUserInfo()
    }

    override fun onRetryClick(view: View?, position: Int, data: ChatMessageBean?) {

    }

    override fun onItemLongClick(view: View?, data: ChatMessageBean?): Boolean {
        // Both arguments are force-unwrapped, so a null view or message throws; the returned
        // Boolean tells the list whether the long press was consumed.
        return fragment.messageActionController.showActionMenu(view!!, data!!)
    }

    override fun onStatusClick(view: View?, position: Int, data: ChatMessageBean?) {

    }

    override fun onContentLongClick(v: View?, data: ChatMessageBean?): Boolean {
        return false
    }

    override fun onReceiptClick(view: View?, position: Int, data: ChatMessageBean?) {

    }

    override fun onContentClick(view: View?, data: ChatMessageBean?) {
        // A tap on an item without a wrapped message is ignored.
        val ichatBean = data?.message ?: return
        val message = ichatBean.message
        when(message.msgType){
            MsgTypeEnum.image -> {
                // The tapped view is required here, and a null view throws before the preview
                // starts.
                PreviewImageActivity.startFromMessage(fragment.requireActivity(), message, view!!)
            }
            MsgTypeEnum.custom -> {
                // Custom attachments branch on the message type code; a null or unlisted code falls
                // through with no action.
                val attachmentItem = (message.attachment as? BaseCustomAttachment<*>)?.getMsgType()
                when(attachmentItem?.customType){
                    1003 ->{
                        fragment.openUserInfo()
                    }
                    1002, 1004 -> { }
                    1005 ->{
                        // A missing attachment or data gives a null roomId and the tap is ignored;
                        // data must be an InviteIntoVoiceRoomBean or null for the cast.
                        val roomId = ((message.attachment as? InviteIntoLantaRenAttachment)?.attachmentData?.data as InviteIntoVoiceRoomBean?)?.roomId
                        if (roomId != null) {
                            if (roomId == LantaRenState.serverUrl) { // 当前所在房间，不跳转
                                AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
                                return
                            }
                            // 判断不是当前房间
                            EnterLantaRenUtils.checkLantaRenState(fragment.parentFragmentManager, roomId, "")
                        }
                    }
                    1006 ->{
                        // A different attachment class or missing data gives a null uid, and the
                        // tap does nothing; the user id is passed with the flag true.
                        val uid = ((message.attachment as? InviteCPAttachment)?.attachmentData?.data as InviteCPAttachment.InviteCpAttachmentBean?)?.uid
                        uid?.let {
                            EnterLantaRenUtils.tryEnterUserLantaRenState(fragment.parentFragmentManager,it,true)
                        }
                    }
                    1008 ->{
                        val attachment = message.attachment as? InviteGameAttachment
                        (attachment?.attachmentData?.data as VoiceGameInvite?)?.roomId?.let {
                            // Unlike the 1005 branch, matching the current room does not stop at
                            // the toast; the room activity is still opened with isRecovery set to
                            // true.
                            if (it == LantaRenState.serverUrl) { // 当前所在房间
                                AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
                                ARouter.getInstance().build("/module_lantaren/activity/lantaren")
                                    .withBoolean("isRecovery", true)
                                    .navigation()
                                return
                            }
                            // An empty callback is supplied as the last argument, so nothing extra
                            // runs after the state check.
                            EnterLantaRenUtils.checkLantaRenState(fragment.parentFragmentManager, it, "", { })

                        }

                    }
                    1007 ->{
                        // Opens the back-pack screen through ARouter with index 4 as an extra.
                        ARouter.getInstance().build("/module_mine/activity/userBackPack").withInt("index", 4).navigation()
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * The message is sent again first, and only then is the old entry removed; a null data throws
     * before either step.
     */
    override fun onResendClick(view: View?, position: Int, data: ChatMessageBean?) {
        (fragment.presenter as BasisChatp2pPresent).sendMessage(data!!.message.message,true)
        fragment.messageAdapter.removeMessage(data)
    }
}
