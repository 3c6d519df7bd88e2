/*
 * Runs a one-to-one chat session: it asks the backend whether messages may be sent and whether
 * either side has blocked the other, and passes the answers to the ChatView. It fetches and caches
 * the other user's profile, and sends or resends messages through the NIM MsgService. chatAccount
 * is shared state and must be set before any member that reads it runs. Backend subscriptions go
 * into compositeDisposable. detachView unregisters the three MessageObserver instances before the
 * base detach.
 */
package com.selrevik.module_main.present

import androidx.lifecycle.MutableLiveData
import app.chat.model.IMMessageInfo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.removeImAccountPrefix as accountToUserId
import com.example.module_net.response.ChatGiftUnlockBean
import com.google.gson.reflect.TypeToken
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.session.IMMessageImpl
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.UserInfoAttachment
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model2.OtherUserResponse as OtherUserInfo
import mvp.BasePresenter
import app.camerautil.ApmUtils
import contract.ChatView

class BasisChatp2pPresent(view: ChatView) : BasePresenter<ChatView?>(view) {

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     * Backend calls strip the IM prefix with accountToUserId, but NIM builders use it unchanged.
     */
    lateinit var chatAccount: String
    /**
     * Cache filled by getOtherUserInfo. Once it is non-null, later calls return it without a
     * network request.
     */
    var otherUserInfo: OtherUserInfo? = null
    val pageSize = 50
    val sessionType = SessionTypeEnum.P2P
    val msgServiceObserve =
        NIMClient.getService(MsgServiceObserve::class.java)
    val msgService = NIMClient.getService(MsgService::class.java)

    val messageListLiveData = MutableLiveData<List<ChatMessageBean>>()

    /**
     * Lazy, so the empty message is built on first access with the chatAccount of that moment. It
     * does not follow later changes to chatAccount.
     */
    val emptyMsg by lazy {
        MessageBuilder.createEmptyMessage(chatAccount, SessionTypeEnum.P2P, 0L)
    }

    // One observer class serves message receipts (0), status changes (1) and incoming messages (2)
    val messageReceiptObserver = MessageObserver(this, 0)
    val msgStatusObserver = MessageObserver(this, 1)
    val receiveMessageObserver = MessageObserver(this, 2)

    /**
     * Guard read and set by UserInfoSender, so the profile card is added at most once per
     * presenter.
     */
    var hasSentUserInfo = false

    /**
     * Subclassing TypeToken keeps the generic ArrayList<ChatGiftUnlockBean> type at runtime, so
     * Gson can build a typed list.
     */
    class ChatGiftUnlockListType : TypeToken<ArrayList<ChatGiftUnlockBean>>()

    fun getMessagePermission(account: String) {
        ApmUtils.addDisposable(
            subscribeRequest(
                RetrofitManager2.getApiService().checkP2pMessagePermission(account),
                {
                    // A null response or null data leaves the view untouched.
                    it?.data?.let { permission ->
                        view?.onPendingTextResult(permission)
                    }
                }
            ),
            compositeDisposable
        )
    }

    fun checkBlockStatus() {
        val account = chatAccount.accountToUserId()
        ApmUtils.addDisposable(
            subscribeRequest(
                RetrofitManager2.getApiService().getBlockStatus(account),
                {
                    it?.data?.let { status ->
                        val block = status.block == true
                        val beBlock = status.beBlock == true
                        view?.updateInputMode(block, beBlock)
                    }
                },
                { _, msg -> showToast(msg) }
            ),
            compositeDisposable
        )
    }

    override fun detachView() {
        msgServiceObserve.observeMsgStatus(msgStatusObserver, false)
        msgServiceObserve.observeReceiveMessage(receiveMessageObserver, false)
        msgServiceObserve.observeMessageReceipt(messageReceiptObserver, false)
        super.detachView()
    }

    class SendMessageCallback : RequestCallback<Void> {
        override fun onSuccess(param: Void?) {
            LogUtils.d("Chatp2pPresent", "发送消息 onSuccess ")
        }

        /**
         * Code 7101 also shows the blocked toast. Every other code is only logged, and the view is
         * not told of the failure.
         */
        override fun onFailed(code: Int) {
            if (code == 7101) {
                showToast(StringUtils.getString(R.string.you_have_been_blocked))
            }
            LogUtils.d("Chatp2pPresent", "发送消息 onFailed ", "code", code)
        }

        override fun onException(exception: Throwable?) {
            exception?.printStackTrace()
        }
    }

    /**
     * The callback runs at once on a cache hit, or later after the request. If the response has no
     * data, it is never invoked and nothing is cached.
     */
    fun getOtherUserInfo(callback: (OtherUserInfo) -> Unit) {
        otherUserInfo?.let {
            callback.invoke(it)
            return
        }
        ApmUtils.addDisposable(
            subscribeRequest(
                RetrofitManager2.getApiService().getUserInfoByScene(
                    chatAccount.accountToUserId(),
                    "im"
                ), {
                    val info = it?.data
                    if (info != null) {
                        this.otherUserInfo = info
                        callback.invoke(info)
                    }
                }
            ),
            compositeDisposable
        )
    }

    class UserInfoSender(private val present: BasisChatp2pPresent) :
        (OtherUserInfo) -> Unit {
        override fun invoke(info: OtherUserInfo) {
            if (present.hasSentUserInfo) {
                return
            }
            // The flag is set before the view check, so a null view skips the card for good rather
            // than retrying later.
            present.hasSentUserInfo = true

            val view = present.view ?: return
            // The attachment reads the cached otherUserInfo, not the info argument. The card is
            // only added locally to the view and is never passed to msgService.
            val customAttachment = UserInfoAttachment().apply {
                attachmentData.data = present.otherUserInfo
            }

            val message = MessageBuilder.createCustomMessage(
                present.chatAccount,
                SessionTypeEnum.P2P,
                customAttachment
            )
            // Marked as a successful incoming message from the other account, so it renders on the
            // peer's side. The safe cast means setTime is skipped if the builder returns another
            // implementation.
            message.status = MsgStatusEnum.success
            message.direct = MsgDirectionEnum.In
            message.fromAccount = present.chatAccount
            (message as? IMMessageImpl)?.setTime(-1L)

            view.addMessage(ChatMessageBean(IMMessageInfo(message)))
        }
    }

    /**
     * For a resend, the old message is deleted from local history and a forwarded copy with a
     * cleared callbackExtension is sent as new. With resend=true and the forward built, the result
     * is sendMessage(msg2, false). If any step throws, the original is sent with resend=true.
     */
    fun sendMessage(msg: IMMessage, resend: Boolean) {
        var finalMessage = msg
        var finalResend = resend

        // 如果是重发，先删除再转发
        if (finalResend) {
            try {
                msgService.deleteChattingHistory(finalMessage)
                val msg2 = MessageBuilder.createForwardMessage(
                    finalMessage,
                    finalMessage.sessionId,
                    finalMessage.sessionType
                )
                (msg2 as? IMMessageImpl)?.callbackExtension = null
                finalMessage = msg2
                finalResend = false
            } catch (e: Exception) {
                // fall back to resending the original message
            }
        }

        // env and the ack flag are set on whichever message is finally sent.
        finalMessage.env = "sawtna_voice_room_cb"
        finalMessage.setMsgAck()
        // The message is added to the view before sending, so it shows at once.
        // SendMessageCallback only logs or toasts and never updates the view.
        view?.addMessages(arrayListOf(ChatMessageBean(IMMessageInfo(finalMessage))))
        msgService.sendMessage(finalMessage, finalResend)
            .setCallback(SendMessageCallback())
    }
}
