/*
 * Runs the private chat screen, and the presenter reports back to it through the ChatP2pView
 * methods. initViews reads the account, hands it to the presenter and registers three IM
 * observers, which onDestroy removes again. It then wires the list, the input, the recorder and
 * the buttons, and asks for the block state, the message permission, the other user's profile and
 * the first page of history. History pages are added above the rows already shown, while new and
 * sent messages are added below or updated in place. Every send first checks canSendMessage, which
 * onBlockStatus and onMessagePermission keep up to date.
 */
package com.selrevik.module_main.ui.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.ChatUiHelper
import app.model2.MessagePermissionResponse
import app.model2.OtherUserResponse
import com.example.module_net.response.ChatGiftUnlockBean
import com.example.module_net.response.UserBean
import chatbinding.ActivityChatP2pBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.utils.pictureSelector.PictureSelectorHelper
import com.example.common.utils.removeImAccountPrefix as removeAccountPrefix
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.uinfo.UserService
import com.selrevik.module_main.present.ChatP2pMessageObserver
import com.selrevik.module_main.present.Chatp2pPresent
import com.selrevik.module_main.present.PresenterResultCallback
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.adapter.ChatMessageAdapter
import com.selrevik.module_main.ui.attachments.GiftAttachment
import com.selrevik.module_main.ui.attachments.UserInfoAttachment
import com.selrevik.module_main.ui.dialog.ChatGiftUnlockDialog
import com.selrevik.module_main.ui.dialog.ChatMessageActionController
import com.selrevik.module_main.viewModel.OfficialMessageViewModel
import contract.ChatP2pView
import kotlin.reflect.AppHelpers
import kotlin.reflect.subscribeRequest

/**
 * 私聊
 * The private chat with one user (extra chat_account, the other user's IM account): the history,
 * text, voice and image messages (pictures picked with the album button), gifts, and the bar shown while either side has blocked the other.
 */
@Route(path = "/module_chat/activity/chatp2p")
class Chatp2pActivity : BaseUIActivity<Chatp2pPresent, ActivityChatP2pBinding>(), ChatP2pView {

    /**
     * Read from the chat_account extra in initViews and copied to the presenter. It is empty when
     * the extra is missing. Server calls and routes use it with removeAccountPrefix applied.
     */
    var chatAccount: String = ""
    /**
     * First taken from the IM user cache in initViews, then replaced by the server nickname from
     * onOtherUserInfo when that one is not empty.
     */
    var nickname: String = ""

    /** False while either side has blocked the other; blockedMessage then says why. */
    @JvmField var canSendMessage = true
    @JvmField var blockedMessage: String? = null
    /**
     * Kept apart from canSendMessage so that onBlockStatus, which recomputes canSendMessage, still
     * counts a denial that onMessagePermission reported earlier.
     */
    private var permissionDenied = false
    /**
     * Shown as blockedMessage when neither side has blocked the other but sending is denied.
     */
    private var permissionReason: String? = null
    var firstChargeBadge: ui.tipdialog.BaseTipDialog? = null

    /**
     * Rows run oldest to newest: history pages are prepended, new messages appended, and
     * scrollToBottom goes to the last index.
     */
    val messageAdapter = ChatMessageAdapter()
    val chatUiHelper = ChatUiHelper()
    /**
     * This is the Lazy object itself, not a delegate, so callers read .value. The controller is
     * built on the first such read.
     */
    val actionController = lazy { ChatMessageActionController(this, messageAdapter) }
    /**
     * Exposes the Lazy returned by viewModels as a field, so the view model is only created when
     * .value is first read.
     */
    @JvmField val viewModel = viewModels<OfficialMessageViewModel>()

    /** The gift panel for the other user, made on first use. */
    val chatSendGiftDialogFragment: DialogFragment by lazy {
        // The user id is captured on first access, so this must first be read after initViews has
        // set chatAccount.
        ARouter.getInstance().build("/module_lantaren/dialog/sendGift")
            .withString("chatUserId", chatAccount.removeAccountPrefix())
            .withString("from", "chat")
            .navigation() as DialogFragment
    }

    /**
     * Null until onOtherUserInfo runs. Until then the settings and profile routes pass a null
     * user.
     */
    private var otherUser: OtherUserResponse? = null

    // Read receipts, status changes and received messages of this chat, made once the presenter exists.
    private val receiptObserver by lazy { ChatP2pMessageObserver(p2pPresent(), 0) }
    private val statusObserver by lazy { ChatP2pMessageObserver(p2pPresent(), 1) }
    private val receiveObserver by lazy { ChatP2pMessageObserver(p2pPresent(), 2) }

    override fun createPresenter(): Chatp2pPresent = Chatp2pPresent(this)

    override fun createBinding(): ActivityChatP2pBinding = ActivityChatP2pBinding.inflate(layoutInflater)

    /**
     * Typed access to the base class presenter. The lazy observers call it, so they must not be
     * touched before the presenter exists.
     */
    fun p2pPresent(): Chatp2pPresent = getPresent()

    /**
     * chatAccount is copied to the presenter before the observers are registered and before the
     * requests at the end of this method are made.
     */
    override fun initViews() {
        chatAccount = intent.getStringExtra("chat_account") ?: ""
        val p = p2pPresent()
        p.chatAccount = chatAccount
        // Registered with true here and removed with false in onDestroy. The lazy vals make sure
        // both calls pass the same instances.
        p.msgServiceObserve.observeMessageReceipt(receiptObserver, true)
        p.msgServiceObserve.observeMsgStatus(statusObserver, true)
        p.msgServiceObserve.observeReceiveMessage(receiveObserver, true)

        chatUiHelper.inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        chatUiHelper.inputEdit = mBinding.inputEdit

        // A name from the local cache shows at once. If there is none, the raw account is shown
        // until onOtherUserInfo brings a nickname.
        nickname = NIMClient.getService(UserService::class.java).getUserInfo(chatAccount)?.name ?: ""
        mBinding.tvNickname.text = nickname.ifEmpty { chatAccount }
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.ivMore.setOnClickListener {
            ARouter.getInstance().build("/module_chat/activity/chatUserSetting")
                .withSerializable("userInfo", otherUser?.user)
                .navigation(this)
        }

        val list = mBinding.messageList
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = messageAdapter
        (list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        messageAdapter.messageListener = ChatMessageActionListener(this)
        list.addOnScrollListener(ChatScrollListener(this))
        list.addOnLayoutChangeListener(Chatp2pLayoutChangeListener(this))
        // Two separate Chatp2pInsetsListener instances are used: one for pull-to-refresh and one
        // for the window insets.
        mBinding.refreshLayout.setOnRefreshListener(Chatp2pInsetsListener(this))
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root, Chatp2pInsetsListener(this))

        mBinding.inputEdit.addTextChangedListener(ChatInputTextWatcher(this))
        mBinding.ivSendText.setOnClickListener(Chatp2pClickListener(this, 0))
        mBinding.ivGift.setOnClickListener(Chatp2pClickListener(this, 5))
        // Pictures picked here are sent by ImageSelectCallback, which leaves GIFs out.
        mBinding.ivAlbum.setOnClickListener { PictureSelectorHelper.openImage(this, callback = ImageSelectCallback(this, 0)) }
        mBinding.ivSendMode.setOnCheckedChangeListener(Chatp2pCheckedListener(this))
        mBinding.recordView.recordPermissionCheckCallback = RecordStartChecker(this)
        mBinding.recordView.recordSuccessCallBack = ChatRecordSuccessListener(this)

        p.checkBlockStatus()
        p.loadMessagePermission(chatAccount.removeAccountPrefix())
        p.getOtherUserInfo(null)
        // With the adapter still empty this asks for the newest page, anchored at the presenter's
        // emptyMessage.
        loadHistoryMessages()
    }

    override fun onResume() {
        super.onResume()
        // While this chat is shown its messages arrive read; onPause gives them back to the list.
        NIMClient.getService(MsgService::class.java).setChattingAccount(chatAccount, SessionTypeEnum.P2P)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the chatting account makes messages from this user count as unread again while
        // the screen is not in front.
        NIMClient.getService(MsgService::class.java).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
    }

    override fun onDestroy() {
        // The observers are unregistered before super.onDestroy, using the same instances that
        // initViews registered.
        val p = p2pPresent()
        p.msgServiceObserve.observeMessageReceipt(receiptObserver, false)
        p.msgServiceObserve.observeMsgStatus(statusObserver, false)
        p.msgServiceObserve.observeReceiveMessage(receiveObserver, false)
        super.onDestroy()
    }

    /** Older history, anchored at the first message shown that is not the local profile card. */
    fun loadHistoryMessages() {
        val p = p2pPresent()
        // For example, with rows [profile card, A, B] the anchor is A. With no such row the anchor
        // is null and emptyMessage is used instead.
        val anchor = messageAdapter.messages.firstOrNull { it.message.message.attachment !is UserInfoAttachment }?.message?.message
        // Loads pageSize messages older than the anchor, sorted ascending so they can be prepended
        // in order. The callback receives the anchor that was used.
        p.msgService.queryMessageListEx(anchor ?: p.emptyMessage, QueryDirectionEnum.QUERY_OLD, p.pageSize, true)
            .setCallback(PresenterResultCallback(p, anchor, PresenterResultCallback.CALLBACK_TYPE_DISPLAY_RESULTS_P2P_CHAT))
    }

    fun sendMessage(text: String) {
        // While sending is blocked, the text stays in the input and only the reason is shown.
        if (!canSendMessage) {
            AppHelpers.showToast(blockedMessage)
            return
        }
        p2pPresent().sendTextMessage(text)
        // The input is cleared only after the text has been handed to the presenter.
        mBinding.inputEdit.setText("")
    }

    /** Stops an action on a user this user has blocked. */
    fun clickGuard(otherUser: OtherUserResponse) {
        // Only shows a toast. Nothing happens when the block is not this user's own.
        if (otherUser.blockByYourself) AppHelpers.showToast(getString(R.string.blocked_this_user))
    }

    /** Takes the other user off this user's block list, then reads the block state again. */
    fun clickUnBlockList(otherUser: OtherUserResponse) {
        // Nothing to undo when this user has not blocked the other.
        if (!otherUser.blockByYourself) return
        // The lambda clears the local flag and reads the block state again, and onBlockStatus then
        // redraws the bar and the send rule.
        RetrofitManager2.getApiService().unBlockUser(chatAccount.removeAccountPrefix()).subscribeRequest({
            otherUser.blockByYourself = false
            p2pPresent().checkBlockStatus()
        })
    }

    fun openUserProfile() {
        ARouter.getInstance().build("/module_main/activity/otherUserIfo")
            .withString("userId", chatAccount.removeAccountPrefix())
            .withSerializable("userBean", otherUser?.user)
            .navigation()
    }

    private fun scrollToBottom() {
        // Guards the empty list, where lastIndex would be -1.
        if (messageAdapter.messages.isNotEmpty()) mBinding.messageList.scrollToPosition(messageAdapter.messages.lastIndex)
    }

    override fun showMessages(data: List<ChatMessageBean>) {
        // Only the first page, which arrives while the adapter is empty, jumps to the bottom.
        // Older pages loaded later do not move the list to the end.
        val first = messageAdapter.messages.isEmpty()
        // Hands the adapter its own copy of the page.
        messageAdapter.prependMessages(ArrayList(data))
        if (first) scrollToBottom()
    }

    override fun setHasMore(hasMore: Boolean) {
        // Stops the refresh spinner and turns pull-to-refresh off once no older history remains.
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.setEnableRefresh(hasMore)
    }

    override fun addMessages(data: List<ChatMessageBean>) {
        // For example, with rows [A, B] and data [B', C], B is updated in place and C is appended,
        // so a message already shown is never added twice.
        for (message in data) {
            if (messageAdapter.indexOfMessage(message) >= 0) messageAdapter.updateMessage(message)
            else messageAdapter.appendMessages(arrayListOf(message))
        }
        scrollToBottom()
    }

    override fun refreshMessage(message: ChatMessageBean) {
        messageAdapter.updateMessage(message)
    }

    override fun insertMessage(message: ChatMessageBean) {
        // Places the message above all other rows, at the oldest end of the list.
        messageAdapter.prependMessages(arrayListOf(message))
    }

    override fun onMessageReceipt(receipt: MessageReceipt) {
        // Passes on the receipt's time, and the adapter refreshes the status of the rows it
        // covers.
        messageAdapter.refreshStatus(receipt.time)
    }

    override fun onBlockStatus(blocked: Boolean, beBlocked: Boolean) {
        // Any one of the three blocks sending, and the result is the same whichever of this and
        // onMessagePermission runs last. For example, with blocked false, beBlocked false and
        // permissionDenied true, sending is off and the reason is permissionReason.
        canSendMessage = !blocked && !beBlocked && !permissionDenied
        // When several apply, this user's own block wins, then being blocked, then a permission
        // denial.
        blockedMessage = when {
            blocked -> getString(R.string.blocked_this_user)
            beBlocked -> getString(R.string.you_have_been_blocked)
            permissionDenied -> permissionReason
            else -> null
        }
        // The bar shows only for a block. A permission denial alone keeps it hidden.
        mBinding.blockBar.visibility = if (!blocked && !beBlocked) View.GONE else View.VISIBLE
        mBinding.blockBar.text = blockedMessage
        // The bar's click handler differs depending on whether this user is the one who blocked.
        mBinding.blockBar.setOnClickListener(if (blocked) Chatp2pClickListener(this, 3) else Chatp2pClickListener(this, 4))
    }

    override fun onMessagePermission(permission: MessagePermissionResponse) {
        // Only a denial changes state here. A null or true value leaves the earlier values as they
        // were.
        if (permission.allowed == false) {
            permissionDenied = true
            permissionReason = permission.reason
            canSendMessage = false
            blockedMessage = permission.reason
        }
    }

    override fun onOtherUserInfo(otherUser: OtherUserResponse?) {
        this.otherUser = otherUser
        // A null or empty nickname keeps the name already shown.
        otherUser?.user?.getNickname()?.takeIf { it.isNotEmpty() }?.let {
            nickname = it
            mBinding.tvNickname.text = it
        }
    }

    override fun onReceiveMessages(data: MutableList<ChatMessageBean>) {
        // Received messages go through the same update-or-append path and then scroll to the
        // bottom.
        addMessages(data)
    }

    override fun onMessageStatusChanged(message: ChatMessageBean) {
        messageAdapter.updateMessage(message)
    }

    override fun onReadReceipt(time: Long) {
        messageAdapter.refreshStatus(time)
    }

    /** The first-charge offer while the user has one, else the recharge prompt. */
    override fun onBalanceNotEnough() {
        // A first-charge flag of false, or no stored user, leads to the recharge dialog.
        val path = if (UserBean.getUserBean()?.getHasFirstCharge() == true) "/module_common/dialog/first_charge" else "/module_common/dialog/go_charge"
        // The route path doubles as the fragment tag, so a second call does not stack another copy
        // while one is showing.
        if (supportFragmentManager.findFragmentByTag(path) == null) {
            (ARouter.getInstance().build(path).navigation() as DialogFragment).show(supportFragmentManager, path)
        }
    }

    override fun showGiftUnlock(toAccid: String, gifts: ArrayList<ChatGiftUnlockBean>) {
        ChatGiftUnlockDialog.newInstance(toAccid, gifts, supportFragmentManager)
    }

    /** The gift shows as its message row; this brings the row into view. */
    override fun showGiftAnimation(attachment: GiftAttachment) {
        scrollToBottom()
    }
}
