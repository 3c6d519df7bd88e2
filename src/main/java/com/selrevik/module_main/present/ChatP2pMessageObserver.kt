/*
 * Routes NIM SDK observer events to a Chatp2pPresent for one chat session. The branch fixed at
 * construction picks the handling: 0 handles read receipts, 1 handles message status changes, and
 * any other value handles lists of received messages. Each branch acts only on items whose
 * sessionId equals present.chatAccount, and it sends its results to present.view through safe
 * calls. In the status branch the server's callbackExtension JSON is read in one of two ways. It
 * is either user info to store on the message, or an ApiResponse whose error code marks the send
 * as failed and may bring up a balance prompt, a gift-unlock prompt or a toast. The observer reads
 * and writes present.msgService, present.pendingUuids and present.messages.
 */
package com.selrevik.module_main.present

import app.model2.ApiResponse
import app.chat.model.IMMessageInfo
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.example.module_net.response.ChatGiftUnlockBean
import com.example.common.utils.removeImAccountPrefix as removeAccidPrefix
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.ChatTextWithUserInfoAttachment
import com.selrevik.module_main.ui.attachments.GiftAttachment
import java.io.Serializable
import kotlin.reflect.showToast

class ChatP2pMessageObserver(val present: Chatp2pPresent, val branch: Int) : Observer<Any>, Serializable {

    override fun onEvent(it: Any) {

        when (branch) {
            0    -> {
                LogUtils.d("Chatp2pPresent", "消息已读回执 ", "  it.listSize = ", (it as List<MessageReceipt>).size)
                // Keeps the latest receipt time for this session. For example, receipts for
                // chatAccount at 100 and 250 and one for another session at 300 give 250. If no
                // receipt matches, onReadReceipt is not called.
                it.filter { it.sessionId == present.chatAccount }.maxOfOrNull { it.time }
                    ?.let {
                        present.view?.onReadReceipt(it)
                    }
            }
            1    -> {
                it as IMMessage
                LogUtils.d(
                    "Chatp2pPresent",
                    "消息状态改变 ",
                    "  it.msgType = ",
                    it.msgType,
                    "  it.content",
                    it.content,
                    "  it.status",
                    it.status,
                    "  it.callbackExtension",
                    it.callbackExtension
                )

                // Status changes for other sessions are ignored completely, including the view
                // refresh at the end.
                if (it.sessionId == present.chatAccount) {

                    // Without a callbackExtension, the only step left is the
                    // onMessageStatusChanged refresh below.
                    if (!it.callbackExtension.isNullOrEmpty()) {

                        // A parse or cast failure, such as an extension that is not a JSON object,
                        // is only logged, and the view refresh below still runs.
                        try {
                            val callbackExtension = JsonParser().parse(it.callbackExtension).asJsonObject
                            // 没有错误码且带有铭牌信息时，回调内容是用户信息
                            val isCheckUserInfo =
                                !callbackExtension.has("code") && (callbackExtension.has("nameplateList") || callbackExtension.has("nameplateTextList"))
                            // This is null when the message has any other attachment type, and
                            // that sends the message to the ApiResponse branch.
                            val attachment = it.attachment as? ChatTextWithUserInfoAttachment
                            val status = it.status
                            val success = MsgStatusEnum.success
                            val msgService = present.msgService

                            // All three conditions must hold. Otherwise, even a successful message
                            // is parsed as an ApiResponse below.
                            if (status == success && isCheckUserInfo && attachment != null) {
                                // The user info is deserialised from the whole extension string
                                // and set only if the attachment's data is non-null. It is then
                                // saved with updateIMMessage.
                                attachment.attachmentData.data?.user = GsonUtils.fromJson(
                                    it.callbackExtension, ChatTextWithUserInfoAttachment.UserInfo::class.java
                                )
                                msgService.updateIMMessage(it)
                            } else {

                                val response = GsonUtils.fromJson(it.callbackExtension, ApiResponse::class.java)

                                // 发送失败的处理分支
                                if (response.code != 200) {
                                    // The status is set before both updates so that the stored
                                    // message and the recent-contact entry both record fail.
                                    it.status = MsgStatusEnum.fail

                                    // 持久化并通知回话列表和会话窗刷新
                                    msgService.updateIMMessageStatus(it)
                                    msgService.updateRecentByMessage(it, true)

                                    // The account is stripped of its IM prefix and used only for
                                    // the gift-unlock prompt.
                                    val toAccid = present.chatAccount.removeAccidPrefix()

                                    when (response.code) {
                                        402  -> {
                                            present.view?.onBalanceNotEnough()
                                        }
                                        409  -> {

                                            // For code 409, data must be a JSON string of the gift
                                            // list. Any other type shows nothing.
                                            val s = response.data as? String
                                            if (s != null) {

                                                val gifts = GsonUtils.fromJson<ArrayList<ChatGiftUnlockBean>>(
                                                    s, Chatp2pPresent.GiftUnlockListType().type
                                                )
                                                present.view?.showGiftUnlock(
                                                    toAccid, gifts
                                                )
                                            }
                                        }
                                        else -> {

                                            // The toast appears only for uuids listed as pending,
                                            // and the uuid is then removed. A later failure for
                                            // the same message stays silent.
                                            if (present.pendingUuids.contains(it.uuid)) {
                                                response.msg.showToast()
                                                present.pendingUuids.remove(it.uuid)
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            LogUtils.e(e.message)
                        }
                    }

                    // This runs for every status change in this session, whether or not the
                    // extension was handled.
                    present.view?.onMessageStatusChanged(
                        ChatMessageBean(
                            IMMessageInfo(
                                it
                            )
                        )
                    )
                }
            }
            else -> {
                val list = it as List<IMMessage>
                LogUtils.d("Chatp2pPresent", "接收到消息 ", "  size = ", list.size)
                // Messages from other sessions in the same batch are dropped before any
                // notification.
                val sessionMessages = list.filter { it.sessionId == present.chatAccount }
                val beans = sessionMessages.map { ChatMessageBean(IMMessageInfo(it)) }
                present.view?.onReceiveMessages(beans.toMutableList())

                // This is set even when no message matched, in which case it holds an empty list.
                present.messages.value = beans

                // Only the last gift message in a batch is animated. For example, two gifts that
                // arrive together give one animation.
                sessionMessages.findLast {
                    it.msgType == MsgTypeEnum.custom && it.attachment is GiftAttachment
                }?.let {
                    present.view?.showGiftAnimation(it.attachment as GiftAttachment)
                }
            }
        }
    }
}
