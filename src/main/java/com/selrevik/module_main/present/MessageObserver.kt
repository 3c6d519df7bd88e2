/*
 * Routes NIM SDK observer events for one peer chat to the presenter's view, with the constructor's
 * type choosing how the untyped event is read. Type 0 reads it as read receipts, 1 as one message
 * status change, and any other value as a batch of incoming messages. Each path ignores entries
 * whose sessionId differs from the presenter's chatAccount. A status change whose callback
 * extension parses to a non-200 code is marked failed in the message service and raises a dialog
 * or toast, then is still passed to the view.
 */
package com.selrevik.module_main.present

import app.chat.model.IMMessageInfo
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.example.common.utils.removeImAccountPrefix as removeAccountPrefix
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.selrevik.module_main.response.ChatMessageBean
import java.io.Serializable
import kotlin.reflect.showToast
import app.model2.ApiResponse
import com.example.module_net.response.ChatGiftUnlockBean

/**
 * Because type is fixed at construction, an event of a different shape than type expects fails its
 * cast with a ClassCastException.
 */
class MessageObserver(private val presenter: BasisChatp2pPresent, private val type: Int) : Observer<Any>,
    Serializable {


    override fun onEvent(it: Any) {
        with(presenter) {
            when (type) {
                0 -> {
                    it as List<MessageReceipt>
                    LogUtils.d("Chatp2pPresent", "消息已读回执 ", "  it.listSize = ", it.size)
                    it.filter {
                        it.sessionId == chatAccount
                    }.maxOfOrNull {
                        it.time
                    }?.apply {
                        view?.updateMessageOnReceipt(this)
                    }
                }
                1 -> {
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
                    // Returning from with skips both the status handling and addMessage for other
                    // sessions.
                    if (it.sessionId != chatAccount) {
                        return@with
                    }
                    // The server's result comes back in the callback extension; a non-200 code marks the message as failed
                    it.callbackExtension?.takeIf {!it.isNullOrEmpty()}?.apply {
                        try {
                            // The block's it is still the IMMessage, while code, data and msg come
                            // from the parsed ApiResponse.
                            GsonUtils.fromJson(it.callbackExtension, ApiResponse::class.java).apply {
                                if (code!= 200) {
                                    it.status = MsgStatusEnum.fail
                                    msgService.updateIMMessageStatus(it)
                                    msgService.updateRecentByMessage(it, true)

                                    val name = chatAccount.removeAccountPrefix()
                                    when (code) {
                                        402 -> {
                                            view?.showChargeDialog()
                                        }
                                        409 -> {
                                            val lockGiftIds = data as? String
                                            // The unlock dialog opens only when data is a String,
                                            // which is parsed into the gift list with the
                                            // presenter's type token.
                                            if (lockGiftIds != null) {
                                                val gifts = GsonUtils.fromJson<ArrayList<ChatGiftUnlockBean>>(
                                                    lockGiftIds,
                                                    BasisChatp2pPresent.ChatGiftUnlockListType().type
                                                )
                                                view?.showGiftUnlockDialog(name, gifts)
                                            }
                                        }
                                        else -> {
                                            msg.showToast()
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Parse failures are only logged, so the message still reaches the
                            // view below.
                            LogUtils.e(e.message)
                        }
                    }

                    view?.addMessage(ChatMessageBean(IMMessageInfo(it)))
                }
                else -> {
                    it as List<IMMessage>
                    LogUtils.d("Chatp2pPresent", "接收到消息 ", "  size = ", it.size)
                    val data = it.filter {
                        it.sessionId == chatAccount
                    }.map {
                        ChatMessageBean(IMMessageInfo(it))
                    }
                    // The view receives its own ArrayList copy, while the LiveData is set to the
                    // filtered list even when it is empty.
                    view?.addMessages(ArrayList(data))
                    messageListLiveData.value = data
                }
            }
        }
    }

}
