/*
 * Runs a one-to-one chat session. It sends text, image and resent messages through the NIM message
 * service, and adds each outgoing message to the view before the send completes. Retrofit calls
 * fetch the peer's profile, block status and messaging permission, and each subscription goes into
 * compositeDisposable. Status, receive and receipt observers ignore other sessions and pass the
 * rest to the view, and detachView unregisters them. chatAccount is lateinit and must be assigned
 * before sending, before observer callbacks and before emptyMessage is first read. Translation
 * progress is stored in each message's localExtension.
 */
package com.selrevik.module_main.present

import androidx.lifecycle.MutableLiveData
import app.camerautil.ApmUtils
import app.chat.isTextMessage
import app.chat.model.ChatTextTranslateBean
import app.chat.model.IMMessageInfo
import app.chat.model.TranslateResultParser
import app.chat.textContent
import app.model2.ApiResponse
import app.model2.OtherUserResponse as OtherUserInfo
import app.model2.TextBean
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.removeImAccountPrefix as removeSawtnaPrefix
import com.example.module_net.http.RetrofitManager
import com.example.module_net.response.ChatGiftUnlockBean
import com.example.module_net.response.FollowBase
import com.example.module_net.response.UserBean
import com.google.gson.reflect.TypeToken
import com.net.retrofit.bean.NameplateText
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.session.IMMessageImpl
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.ChatTextWithUserInfoAttachment
import com.selrevik.module_main.ui.attachments.UserInfoAttachment
import contract.ChatP2pView
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import com.luck.picture.lib.config.PictureMimeType as MediaTypes
import mvp.BasePresenter
import calratro.GetFollowListParams
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import java.io.File

class Chatp2pPresent(view: ChatP2pView) : BasePresenter<ChatP2pView>(view) {


    /**
     * The peer's session id. Observers compare incoming sessionId against it, and reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var chatAccount: String
    /**
     * Cached peer profile, filled by getOtherUserInfo. While null, sendTextMessage sends null
     * receiver id and VIP level.
     */
    var otherUser: OtherUserInfo? = null
    val pageSize = 50
    val sessionType = SessionTypeEnum.P2P
    /**
     * Holds the data of the latest loadLantaRenIds response, or null when the response carried
     * none.
     */
    private val lantaRenIds: MutableLiveData<List<FollowBase>> = MutableLiveData()
    val msgServiceObserve = NIMClient.getService(MsgServiceObserve::class.java)
    val msgService = NIMClient.getService(MsgService::class.java)
    val messages = MutableLiveData<List<ChatMessageBean>>()
    /**
     * Collects the uuid of every message passed through sendIMMessage.
     */
    val pendingUuids = HashSet<String>()
    /**
     * One-shot flag owned by UserInfoSender, so the profile card is inserted at most once per
     * presenter.
     */
    private var userInfoSent = false


    /**
     * Wraps the text in a custom attachment instead of a plain text message, so the receiver also
     * gets the sender's avatar, levels, nameplates and bubble. Any profile field that is missing
     * locally is sent as null.
     */
    fun sendTextMessage(msg: String) {
        val userInfo = UserBean.getUserBean()
        val carInfoResponse = UserBean.carInfo
        val chatTextWithUserInfoAttachment = ChatTextWithUserInfoAttachment()


        val data = ChatTextWithUserInfoAttachment.Data(
            msg, ChatTextWithUserInfoAttachment.UserInfo(
                userInfo?.getId(),
                userInfo?.getAvatar(),
                userInfo?.getNickname(),
                levelPicList = carInfoResponse?.levelPicList,
                vipLevelUrl = carInfoResponse?.vipLevelUrl,
                wealthLevelPicUrl = carInfoResponse?.wealthLevelPicUrl,
                charmLevelPicUrl = carInfoResponse?.charmLevelPicUrl,
                null,
                vipLevel = carInfoResponse?.vipLevel,
                head = carInfoResponse?.head,
                headResourceType = carInfoResponse?.headType,
                nameplateList = carInfoResponse?.nameplateList,
                nameplateTextList = carInfoResponse?.nameplateList?.mapIndexed { index, _ ->
                    val value = carInfoResponse.nameplateTextList?.getOrNull(index)
                    // Pairs nameplateTextList with nameplateList by position, so both lists have
                    // the same length: 3 nameplates and 2 texts give [text0, text1, null].
                    value?.let { NameplateText(it) }
                },
                exclusiveBubbleUrl = userInfo?.getCurVipIde()?.getExclusiveBubbleUrl(),
                guildRoleLogo = carInfoResponse?.guildRoleLogo,
                guildName = carInfoResponse?.guildName
            ),
            ChatTextWithUserInfoAttachment.ReceiverUserInfo(
                otherUser?.user?.getId(),
                otherUser?.user?.getVipLevel(), null, null, null, null, null
            )
        )

        // The data must be set before the attachment is handed to createCustomMessage.
        chatTextWithUserInfoAttachment.attachmentData.data = data
        val message = MessageBuilder.createCustomMessage(chatAccount, sessionType, chatTextWithUserInfoAttachment)
        sendIMMessage(message, false)
    }

    /**
     * The forward flag marks a resend. The old local record is deleted and the message is rebuilt
     * as a fresh forwarded copy in the same session.
     */
    fun sendIMMessage(msg: IMMessage, forward: Boolean) {
        var message = msg
        var hasForward = forward
        val imSvc = msgService
        // 重发：删除旧记录后重新构造消息
        if (hasForward) {
            // On success hasForward becomes false, so the copy goes out as a new message. If any
            // step throws, the error is swallowed and the original message is sent with the resend
            // flag true.
            try {
                imSvc.deleteChattingHistory(message)
                message = MessageBuilder.createForwardMessage(message, message.sessionId, message.sessionType)
                (message as? IMMessageImpl)?.setCallbackExtension(null)
                hasForward = false
            } catch (_: Exception) {
            }
        }
        message.env = "sawtna_voice_room_cb"
        message.setMsgAck()
        // The view shows the message at once. Later send status changes arrive through
        // statusObserver as refreshMessage calls.
        view?.addMessages(listOf(ChatMessageBean(IMMessageInfo(message))))
        pendingUuids.add(message.uuid)
        // Send results only reach MessageSendCallback, which logs them and shows a toast for one
        // code.
        imSvc.sendMessage(message, hasForward)
            .setCallback(MessageSendCallback())
    }

    /**
     * Only a success handler is passed. The LiveData value is replaced by the response data.
     */
    fun loadLantaRenIds(usersIds: List<String>) {
        val body = GetFollowListParams(usersIds)
        ApmUtils.addDisposable(
            RetrofitManager2.getApiService().getLantaRenIdsByUserIds(body).subscribeRequest({
                lantaRenIds.setValue(it?.data)
            }), compositeDisposable
        )
    }

    /*发送图片*/
    fun sendImageMessage(result: ChatReportPicture) {
        // A GIF is sent from realPath even when it is marked compressed. Other images use
        // compressPath only when isCompressed is true.
        val isGif = MediaTypes.isGif(result.mimeType)
        // 已压缩时发送压缩图，否则（含 GIF）发送原图
        val file = if (result.isCompressed) {
            if (isGif) File(result.realPath)
            else File(result.compressPath)
        } else {
            File(result.realPath)
        }
        // 构造图片消息
        val imageMessage = MessageBuilder.createImageMessage(
            chatAccount,
            sessionType,
            file,
            file.name
        )
        sendIMMessage(imageMessage, false)
    }

    /*翻译*/
    fun translateTextMessage(messageInfo: ChatMessageBean) {
        val message = messageInfo.message.message
        val originalText = message.textContent()
        // 正在翻译中时不再重复请求
        val parsed = TranslateResultParser.parse(message.localExtension)
        // Only status 1 blocks a new request. A message already at status 2 or 3 is translated
        // again.
        if (parsed.status == 1) return
        if (!message.isTextMessage() || originalText.isNullOrEmpty()) return

        // 更新状态为 1 查询中
        parsed.status = 1
        // Status 1 is persisted before the request starts, so a repeat call reads it back from
        // localExtension and returns at the guard.
        saveLocalExtension(messageInfo, parsed)

        ApmUtils.addDisposable(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager.api.translateText(originalText),
                onNext = { response: ApiResponse<TextBean>? ->
                    val translateResult = response?.data?.text
                    // 翻译成功时状态更新为 2；翻译结果为空时状态更新为 3（取无可用结果）。
                    parsed.translateResult = translateResult
                    parsed.status = if (translateResult.isNullOrEmpty()) 3 else 2
                    saveLocalExtension(
                        messageInfo,
                        parsed
                    )
                },
                onError = { _: Int, _: String ->
                    parsed.translateResult = null
                    parsed.status = 3
                    saveLocalExtension(messageInfo, parsed)
                }
            ), compositeDisposable
        )
    }

    fun checkBlockStatus() {
        // The server API takes the account without the IM prefix.
        val account = chatAccount.removeSawtnaPrefix()
        ApmUtils.addDisposable(
            RetrofitManager2.getApiService().getBlockStatus(
                account
            ).subscribeRequest({ response ->
                response?.data?.let { statusResponse ->
                    val blocked = statusResponse.block == true
                    // A null block or beBlock counts as false. On error the server message is
                    // shown as a toast.
                    val isBeBlock = statusResponse.beBlock == true
                    view?.onBlockStatus(blocked, isBeBlock)
                }
            }, { _: Int, msg: String ->
                msg.showToast()
            }), compositeDisposable
        )
    }

    private class MessageSendCallback : RequestCallback<Void> {

        override fun onSuccess(param: Void?) {
            LogUtils.d("Chatp2pPresent", "发送消息 onSuccess ")
        }

        /**
         * Any code other than 7101 is only logged.
         */
        override fun onFailed(code: Int) {
            // 7101：已被对方拉黑
            if (code == 7101) {
                StringUtils.getString(R.string.you_have_been_blocked).showToast()
            }
            LogUtils.d("Chatp2pPresent", "发送消息 onFailed ", "code", code)
        }

        override fun onException(exception: Throwable?) {
            exception?.printStackTrace()
        }
    }

    /**
     * Passing false unregisters the three observers.
     */
    override fun detachView() {
        msgServiceObserve.observeMsgStatus(statusObserver, false)
        msgServiceObserve.observeReceiveMessage(receiveObserver, false)
        msgServiceObserve.observeMessageReceipt(messageReceiptObserver, false)
        super.detachView()
    }

    /**
     * Built once, on first access, from chatAccount as it is at that moment. Later changes to
     * chatAccount do not affect it.
     */
    val emptyMessage by lazy {
        MessageBuilder.createEmptyMessage(chatAccount, sessionType, 0)
    }

    /**
     * Receipts from other sessions are skipped. Each matching receipt is forwarded on its own.
     */
    private val messageReceiptObserver = Observer<List<MessageReceipt>> {
        for (receipt in it) {
            if (receipt.sessionId != chatAccount) continue
            view?.onMessageReceipt(receipt)
        }
    }

    /**
     * 消息状态变化观察者
     */
    private val statusObserver = Observer<IMMessage> { message ->
        if (message.sessionId != chatAccount) return@Observer
        // A status change rebuilds the wrapper and refreshes the existing entry instead of adding
        // a new one.
        view?.refreshMessage(ChatMessageBean(IMMessageInfo(message)))
    }

    /**
     * 消息接收观察者
     */
    private val receiveObserver = Observer<List<IMMessage>> {
        for (message in it) {
            if (message.sessionId != chatAccount) continue
            // Incoming messages are added one per call, in the order the list delivers them.
            view?.addMessages(listOf(ChatMessageBean(IMMessageInfo(message))))
        }
    }

    /**
     * Only non-null data reaches the view. No error handler is passed.
     */
    fun loadMessagePermission(account: String) {
        ApmUtils.addDisposable(
            RetrofitManager2.getApiService().checkP2pMessagePermission(account)
                .subscribeRequest({
                    it?.data?.let {
                        view?.onMessagePermission(it)
                    }
                }), compositeDisposable
        )
    }

    /**
     * Used as a callback for getOtherUserInfo. It reads present.otherUser rather than its
     * parameter, which getOtherUserInfo has already stored before invoking it.
     */
    class UserInfoSender(
        private val present: Chatp2pPresent
    ) : (OtherUserInfo) -> Unit {

        override fun invoke(otherUser: OtherUserInfo) {
            // The flag is set before the view check, so a call made while the view is null still
            // uses up the single insertion.
            if (present.userInfoSent) return
            present.userInfoSent = true
            val chatView = present.view ?: return

            val attachment = UserInfoAttachment()
            attachment.attachmentData.data = present.otherUser
            val customMessage = MessageBuilder.createCustomMessage(
                present.chatAccount,
                SessionTypeEnum.P2P,
                attachment
            )
            // The card is never sent. It is made to look like a received, already successful
            // message from the peer and is only inserted into the view.
            customMessage.status = MsgStatusEnum.success
            customMessage.direct = MsgDirectionEnum.In
            customMessage.fromAccount = present.chatAccount
            if (customMessage is IMMessageImpl) {
                customMessage.time = -1
            }
            chatView.insertMessage(ChatMessageBean(IMMessageInfo(customMessage)))
        }
    }

    /**
     * A cached profile is returned synchronously without a request. Otherwise the fetched profile
     * is stored, the view is notified, and then the callback runs. Null data triggers neither.
     */
    fun getOtherUserInfo(callback: ((OtherUserInfo) -> Unit)?) {
        otherUser?.let { callback?.invoke(it); return }
        ApmUtils.addDisposable(
            RetrofitManager2.getApiService().getUserInfoByScene(
                chatAccount.removeSawtnaPrefix(), "im"
            ).subscribeRequest({ response ->
                response?.data?.let { userinfo ->
                    otherUser = userinfo
                    view?.onOtherUserInfo(otherUser)
                    callback?.invoke(userinfo)
                }
            }), compositeDisposable
        )
    }

    /**
     * Replaces the whole localExtension with a new map holding only the translation text and
     * status, so any other keys are dropped. The message is then persisted with updateIMMessage
     * and the view is refreshed.
     */
    fun saveLocalExtension(messageInfo: ChatMessageBean, result: ChatTextTranslateBean) {
        val message = messageInfo.message.message
        val localExtension = LinkedHashMap<String, Any?>()
        localExtension[TranslateResultParser.TEXT_KEY] = result.translateResult
        localExtension[TranslateResultParser.STATUS_KEY] = result.status
        message.localExtension = localExtension
        msgService.updateIMMessage(message)
        view?.refreshMessage(messageInfo)

    }

    /**
     * The subclass captures the generic type ArrayList<ChatGiftUnlockBean> so Gson can deserialize
     * into it.
     */
    class GiftUnlockListType : TypeToken<ArrayList<ChatGiftUnlockBean>>()
}
