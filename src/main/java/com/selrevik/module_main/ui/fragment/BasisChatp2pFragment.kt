/*
 * Runs one peer-to-peer chat screen. The fragment binds the input views and a RecyclerView backed
 * by ChatMessageAdapter, while BasisChatp2pPresent loads history, sends messages and checks
 * permissions, then reports back through the ChatView methods. initData must run after the
 * presenter exists: it copies chatAccount into the presenter, registers the presenter's status,
 * receive and receipt observers, wires the listeners and starts the first history load. The
 * adapter's messages list is the shared state: history pages are prepended, new messages are
 * appended, and clearHistoryEvent empties it. onResume and onPause switch the SDK's chatting
 * account and AppState.pending, so those two calls must stay paired.
 */
package com.selrevik.module_main.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.ChatUiHelper
import app.model2.MessagePermissionResponse
import barrage.BarrageMsgService
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.GlobalState as AppState
import com.example.common.utils.ActivityTouchListener as KeyboardHideTouchListener
import com.example.common.utils.TaskRunnable
import com.example.common.utils.removeImAccountPrefix as removeAccountPrefix
import com.example.module_net.response.ChatGiftUnlockBean
import com.example.module_net.response.UserBean
import com.emicaluclator.loancalculations.R
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.selrevik.module_main.present.BasisChatp2pPresent
import com.selrevik.module_main.present.PresenterResultCallback
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.adapter.ChatMessageAdapter
import com.selrevik.module_main.ui.attachments.UserInfoAttachment
import com.selrevik.module_main.ui.dialog.ChatGiftUnlockDialog
import com.selrevik.module_main.ui.dialog.ChatMessageActionController
import contract.ChatView
import talnebex.ChatInputBinding
import events.ClearSomeoneHistoryEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 聊天模块
 * Delegates history loading, send flow orchestration, and receive/receipt handling
 * to [BasisChatp2pPresent]; this fragment focuses on UI binding and adapter wiring.
 */
class BasisChatp2pFragment: BaseLazyFragment<BasisChatp2pPresent, ChatInputBinding>(),ChatView {

    /**
     * Set only from the "chat_account" argument in onCreate, and null when that argument is
     * missing.
     */
    var chatAccount: String? = null

    /**
     * Holds text waiting for a permission answer; onPendingTextResult returns early when it is
     * null and resets it after each answer.
     */
    var pendingText: String? = null

    val messageAdapter = ChatMessageAdapter()

    /**
     * Lazy because requireActivity throws until the fragment is attached.
     */
    val messageActionController by lazy { ChatMessageActionController(requireActivity(), messageAdapter) }

    /**
     * Inflates with the fragment's own layoutInflater and ignores container, so the root is not
     * attached to a parent here.
     */
    override fun createBinding(li: LayoutInflater, container: ViewGroup?): ChatInputBinding = ChatInputBinding.inflate(layoutInflater)

    override fun createPresenter(): BasisChatp2pPresent = BasisChatp2pPresent(this)

    /**
     * Lazy; the first access needs an attached activity and a non-null binding.
     */
    val chatUiHelper: ChatUiHelper? by lazy {
        ChatUiHelper().apply {
            val ac = requireActivity()
            inputMethodManager = ac.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputEdit = binding.inputEdit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the argument, chatAccount stays null and the unknown-user text is passed to
        // AppHelpers.showToast. initData later substitutes "" for the presenter.
        arguments?.getString("chat_account")?.let {
            chatAccount = it
        } ?: kotlin.reflect.AppHelpers.showToast(getString(R.string.chat_text_user_unknown))
    }

    override fun onLazyLoad() {

    }

    override fun initData() {
        binding?.listView?.let { recyclerView ->
            val activity = activity
            recyclerView.setOnTouchListener(KeyboardHideTouchListener(activity, recyclerView))
        }

        // The presenter must receive the account before any query or observer uses it, so an
        // absent account becomes "" here.
        val p = presenter as BasisChatp2pPresent
        p.chatAccount = chatAccount ?: ""
        // The second argument true registers each observer with the SDK.
        p.msgServiceObserve.observeMsgStatus(p.msgStatusObserver, true)
        p.msgServiceObserve.observeReceiveMessage(p.receiveMessageObserver, true)
        p.msgServiceObserve.observeMessageReceipt(p.messageReceiptObserver, true)
        val rvMsg = binding!!.listView
        rvMsg.layoutManager = LinearLayoutManager(rvMsg.context)
        rvMsg.adapter = messageAdapter
        // The cast throws if the list has no SimpleItemAnimator; turning off change animations
        // stops re-bound rows, for example after refreshStatus, from cross-fading.
        val animator = rvMsg.itemAnimator
        (animator as SimpleItemAnimator).supportsChangeAnimations = false

        // The result comes back through updateInputMode; onResume checks again.
        p.checkBlockStatus()

        binding!!.refreshLayout.addOnLayoutChangeListener(ChatP2pLayoutListener(this@BasisChatp2pFragment))
        // Caps typed input at 300 characters.
        val maxLength = 300
        binding!!.inputEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

        binding!!.checkBox.isEnabled = false

        binding!!.inputEdit.addTextChangedListener(InputTextWatcher(this))

        binding!!.checkBox.setOnClickListener(ChatMenuClickListener(this, 0))

        binding!!.refreshLayout.setOnRefreshListener(RefreshListener(this, 2))

        messageAdapter.messageListener = ChatP2pItemListener(this)

        binding?.listView?.addOnScrollListener( ChatScrollListener(this))

        // Sends a read receipt for the latest message in the list
        p.messageListLiveData.observe(this@BasisChatp2pFragment) {
            val p = presenter as BasisChatp2pPresent
            // An empty list sends no receipt.
            it.lastOrNull()?.message?.let { info ->
                p.msgService.sendMessageReceipt(p.chatAccount, info.message)
            }
        }
        loadHistory()
    }

    override fun onResume() {
        super.onResume()
        // Marks this account as the open session while the screen is visible; onPause replaces it
        // with "all".
        NIMClient.getService(MsgService::class.java).setChattingAccount(chatAccount, SessionTypeEnum.P2P)
        AppState.pending = true
        val p = presenter as BasisChatp2pPresent
        p.checkBlockStatus()
    }

    override fun onPause() {
        super.onPause()
        NIMClient.getService(MsgService::class.java).setChattingAccount("all", SessionTypeEnum.P2P)
        AppState.pending = false
        BarrageMsgService.instance().stop()
    }

    override fun updateInputMode(
        isBlocked: Boolean,
        isFriend: Boolean
    ) {
        // A block takes precedence over friendship; when the user is neither, only the hint is
        // reset and the restriction bar is hidden.
        if (isBlocked) {
            applyInputState(isBlocked = true)
            return
        }
        if (isFriend) {
            applyInputState(isBlocked = false)
            return
        }
        binding.inputEdit.hint = getString(R.string.text_chat_input_hint)
        binding.divider.visibility = View.GONE
    }

    override fun onPendingTextResult(result: MessagePermissionResponse) {
        val text = pendingText ?: return
        // Only an explicit true sends; a false or null answer shows result.reason instead, and the
        // input text is kept.
        if (result.allowed == true) {
            val p = presenter as BasisChatp2pPresent
            val message = MessageBuilder.createTextMessage(p.chatAccount, p.sessionType, text)
            p.sendMessage(message, false)
            binding.inputEdit.setText("")
        } else {
            kotlin.reflect.AppHelpers.showToast(result.reason)
        }
        pendingText = null
    }

    override fun showHistoryMessages(data: ArrayList<ChatMessageBean>) {
        // On the first page the list is scrolled to the bottom without animation; later pages are
        // prepended without scrolling.
        if (messageAdapter.messages!!.size == 0) {
            messageAdapter.prependMessages(data)
            if (messageAdapter.messages!!.size > 0) {
                scrollToBottom(false)
            }
        } else {
            messageAdapter.prependMessages(data)
        }
    }

    override fun addMessage(message: ChatMessageBean) {
        messageAdapter.updateMessage(message)
    }

    override fun updateMessage(message: ChatMessageBean) {
        // With [A,B,C] and C at index 2, C is removed and prepended again. A message at index 0 is
        // left alone. An unknown message (index -1) is only prepended.
        val index = messageAdapter.messages!!.indexOf(message)
        if (index > 0) messageAdapter.removeMessage(message)
        if (index!= 0) {
            messageAdapter.prependMessages(arrayListOf(message))
        }
    }

    override fun updateMessageOnReceipt(sessionId: Long) {
        messageAdapter.refreshStatus(sessionId)
    }

    /**
     * New messages go to the end, so the list scrolls smoothly to the last one.
     */
    override fun addMessages(data: ArrayList<ChatMessageBean>) {
        messageAdapter.appendMessages(data)
        scrollToBottom(true)
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        // Ends the pull-to-refresh and passes the flag straight through.
        binding.refreshLayout.finishRefresh(enabled)
    }

    override fun showChargeDialog() {
        val userBean = UserBean.getUserBean()
        val fragmentManager = childFragmentManager
        // A user with a first-charge offer gets the first_charge dialog, shown synchronously with
        // showNow; everyone else gets go_charge through show. In both cases nothing opens while a
        // DialogFragment is already added to childFragmentManager.
        if (userBean != null && userBean.getHasFirstCharge()) {
            val dialog: Fragment? = com.netease.nimlib.m.ScreenHelpers.findFragmentByType(fragmentManager, "childFragmentManager", DialogFragment::class.java)
            if (dialog?.isAdded != true) {
                val chargeDialog = AppRouter.load("/module_common/dialog/first_charge",
                    "null cannot be cast to non-null type androidx.fragment.app.DialogFragment") as DialogFragment
                chargeDialog.showNow(fragmentManager, DialogFragment::class.java.getName())
            }
        } else {
            val dialog: Fragment? = com.netease.nimlib.m.ScreenHelpers.findFragmentByType(fragmentManager, "childFragmentManager", DialogFragment::class.java)
            if (dialog?.isAdded != true) {
                val chargeDialog = AppRouter.load("/module_common/dialog/go_charge",
                    "null cannot be cast to non-null type androidx.fragment.app.DialogFragment") as DialogFragment
                chargeDialog.show(fragmentManager, DialogFragment::class.java.getName())
            }
        }
    }

    // Loads older history, anchored at the first message that is not a user info card
    fun loadHistory() {
        val p = presenter as BasisChatp2pPresent
        // The anchor skips user info cards. If every item is a card, or the list is empty, the
        // query starts from p.emptyMsg and loads p.pageSize older messages.
        val finalMsgId = messageAdapter.messages!!.firstOrNull { it.message.message.attachment !is UserInfoAttachment }?.message?.message
        // Queries p.pageSize older messages before the anchor; the callback receives the same
        // anchor, which is null when p.emptyMsg was used.
        p.msgService.queryMessageListEx(finalMsgId ?: p.emptyMsg, QueryDirectionEnum.QUERY_OLD,
            p.pageSize, true).setCallback(PresenterResultCallback(p, finalMsgId, 0))
    }

    fun scrollToBottom(smooth: Boolean) {
        // For 5 messages the target is index 4; for an empty list it stays 0.
        val lastIndex = messageAdapter.messages.size.let { if (it > 0) it -1 else it }
        if (smooth) {
            binding.listView.smoothScrollToPosition(lastIndex)
        } else {
            binding?.listView?.scrollToPosition(lastIndex)
        }
    }

    // Shows the input restriction bar with the hint and click action for the current state
    fun applyInputState(isBlocked: Boolean) {
        // Posts TaskRunnable to the main looper, so it runs after the current UI work finishes.
        binding.divider.visibility = View.VISIBLE
        val ctx = requireContext()
        val inputEdit = binding.inputEdit
        Handler(Looper.getMainLooper()).post(TaskRunnable(2, ctx, inputEdit))
        // The divider click mode depends on state: 1 when blocked, 2 otherwise; the checkbox uses
        // mode 0.
        if (isBlocked) {
            binding.inputEdit.hint = getString(R.string.blocked_this_user)
            binding.divider.setOnClickListener(ChatMenuClickListener(this,1))
        } else {
            binding.inputEdit.hint = getString(R.string.text_chat_input_hint)
            binding.divider.setOnClickListener(ChatMenuClickListener(this,2))
        }
    }

    fun openUserInfo() {
        // userId is null when chatAccount is null.
        val userId = chatAccount?.removeAccountPrefix()
        val user = (presenter as BasisChatp2pPresent).otherUserInfo?.user
        com.netease.nimlib.m.ScreenHelpers.route("/module_main/activity/otherUserIfo")
            .withString("userId",userId)
            .withSerializable("userBean",user)
            .navigation()
    }

    override fun showGiftUnlockDialog(
        imageUrl: String?,
        giftList: ArrayList<ChatGiftUnlockBean>
    ) {
        // The dialog gets parentFragmentManager rather than this fragment's child manager.
        ChatGiftUnlockDialog.newInstance(
            imageUrl, giftList,parentFragmentManager
        )
    }

    // Clears the message list only when the event targets the current chat account
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearHistoryEvent(event: ClearSomeoneHistoryEvent) {
        // Clears everything in one step and notifies the full former range from 0 to itemCount.
        if (event.sessionId == chatAccount) {
            val itemCount = messageAdapter.messages.size
            messageAdapter.messages.clear()
            messageAdapter.notifyItemRangeRemoved(0,itemCount )
        }
    }
}
