/*
 * Routes chat-room observer callbacks by the type fixed at construction. Type 0 receives message
 * lists, 1 message status changes, 2 kick-out events, and any other value login status codes. The
 * parameter is cast to the class that type expects, so a mismatched registration throws. Results
 * go to the owner's service dispatcher, its listener, or back to the owner for re-entering rooms.
 */
package com.lantaren.services

import com.net.retrofit.bean.LantaRenInfoBean
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.lantaren.bean.msgattachments.NimAttachment
import com.lantaren.bean.msgattachments.nim.NimBarrageTextAttachment
import java.io.Serializable

class ChatRoomEventHandler(val owner: NimChatRoomService, val type: Int) :
    Observer<Any>, Serializable {
    override fun onEvent(param: Any?) {
        when (type) {
            0 -> {
                (param as List<ChatRoomMessage>).forEach { msg ->
                    val attachment = msg.attachment
                    // Only NimAttachment messages are forwarded; each one's merged attachment list
                    // is dispatched as a single batch, and other messages are dropped.
                    if (attachment is NimAttachment) {
                        val list = attachment.mergeAttachment
                        // 批量派发
                        owner.service?.dispatchBatch(list)
                    }
                }
            }

            1 -> {
                (param as ChatRoomMessage).apply {
                    com.blankj.utilcode.util.LogUtils.d(
                        owner.tag, "消息状态改变 ", "  it.msgType = $msgType",
                        "  it.content = $content", "  it.status = $status",
                        "  it.callbackExtension = $callbackExtension"
                    )
                    // Only successfully sent barrage text is dispatched; other statuses and
                    // attachment types produce nothing beyond the log.
                    if (status == MsgStatusEnum.success) {
                        when (val attach = attachment) {
                            // 此处预期为单个弹幕文本对象
                            is NimBarrageTextAttachment -> {
                                // 设置消息的用户
                                val user = callbackExtension
                                // The callback extension is parsed as a user only when it starts
                                // like a JSON object; otherwise the text attachment is dispatched
                                // with its existing user.
                                if (user != null && user.startsWith("{")) {
                                    val parsedUser = com.blankj.utilcode.util.GsonUtils.fromJson(
                                        user, LantaRenInfoBean.User::class.java
                                    )
                                    attach.textAttachment.data?.user = parsedUser
                                }
                                owner.service?.dispatch(attach.textAttachment)
                            }

                            else -> {}
                        }
                    }
                }
            }

            2 -> {
                (param as ChatRoomKickOutEvent).run {
                    com.blankj.utilcode.util.LogUtils.d(owner.tag, "roomKickOutEvent ", roomId)
                    owner.listener?.run {
                        // Being kicked out exits the room first, then emits true on the switch
                        // callback; nothing happens without a listener.
                        exitRoom()
                        switchCallback.emit(true)
                    }
                }
            }

            else -> {
                (param as StatusCode).run {
                    com.blankj.utilcode.util.LogUtils.d(owner.tag, "imStatusObserver ", this)
                    // Chat rooms are re-entered only after IM login succeeds; other status codes
                    // are just logged.
                    if (this == StatusCode.LOGINED) {
                        owner.enterChatRooms()
                    }
                }
            }
        }

    }

}
