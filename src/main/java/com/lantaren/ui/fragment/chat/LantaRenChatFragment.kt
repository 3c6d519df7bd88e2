package com.lantaren.ui.fragment.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.LayoutChangeListener
import app.lantaren.binding.LuckyPoolBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.RestrictedContentVisibility
import com.example.common.utils.ViewUtils
import com.example.common.widget.playresource.PlayMp4SvgaResourceView
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.ChatMessageAdapter
import com.lantaren.ui.view.LuckyPoolNumberPanelView
import com.lantaren.ui.viewmodel.ChatFragmentViewModel
import com.lantaren.ui.viewmodel.FloatingWindowViewModel
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel
import com.net.retrofit.bean.LantaRenInfoBean
import androidx.viewbinding.ViewBindings
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import velrera.BaseAttachment

/**
 * The room's public chat: every message the room passes on, newest at the bottom. The list follows
 * new messages while it is at the bottom; once the user scrolls up it stays put and actionButton
 * offers a jump back down. The tabs come from dataList.
 */
open class LantaRenChatFragment : BaseFragment<LuckyPoolBinding>() {

    enum class ChatListStatus { CanAutoScrollBottom, Browsing }

    /** What a chat row asks of the list that shows it. */
    interface ChatHost {
        fun onUserClick(user: LantaRenInfoBean.User)

        /** The chat fragment the messages are shown in. */
        val chatFragment: androidx.fragment.app.Fragment
    }

    companion object {
        /** The tab last selected in any room chat list. */
        @JvmField
        var chatIndex = 0
    }

    private val floatingLazy = ActivityViewModelLazy(this)
    private val chatLazy = FragmentViewModelLazy(this)
    private val giftLazy = ActivityGiftViewModelLazy(this)

    /** The room screen's floating window state, shared with the activity. */
    val viewModel: FloatingWindowViewModel get() = floatingLazy.value as FloatingWindowViewModel

    private val chatViewModel: ChatFragmentViewModel get() = chatLazy.value as ChatFragmentViewModel

    /** The room's gift state, shared with the gift dialog: its gift list and the lucky Duo jackpot's pool. */
    private val giftViewModel: LantaRenGiftViewModel get() = giftLazy.value as LantaRenGiftViewModel

    val adapter = ChatMessageAdapter()

    /** Tab titles; position 0 shows all messages. */
    val dataList = ArrayList<String>()

    val allMessages = ArrayList<BaseAttachment<*>>()
    val teamMessages = ArrayList<BaseAttachment<*>>()
    val friendMessages = ArrayList<BaseAttachment<*>>()

    var currentPosition = 0
    var chatListStatus = ChatListStatus.CanAutoScrollBottom

    private var viewTreeObserver: ViewTreeObserver? = null
    private val layoutListener = LayoutChangeListener(this, 1)

    override fun inflateBinding(inflater: LayoutInflater): LuckyPoolBinding {
        val view = inflater.inflate(R.layout.voiceroom_fragment_chat_msg, null, false)
        val ids = intArrayOf(
            R.id.bottom_frame, R.id.close_layout, R.id.background_image, R.id.close_view, R.id.number_view,
            R.id.panel_view, R.id.play_svga_view, R.id.action_button, R.id.pool_indicator, R.id.pool_recycler_view,
        )
        val views = ids.map { id ->
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        return LuckyPoolBinding(
            view as ConstraintLayout, views[0] as ConstraintLayout, views[1] as FrameLayout, views[2] as ImageView,
            views[3] as AppCompatImageView, views[4] as LuckyPoolNumberPanelView, views[5],
            views[6] as PlayMp4SvgaResourceView, views[7] as Button, views[8] as MagicIndicator,
            views[9] as RecyclerView,
        )
    }

    override fun initViews() {
        dataList.add(getString(R.string.lantaren_text_all))
        adapter.chatCallback = object : ChatHost {
            override fun onUserClick(user: LantaRenInfoBean.User) = showUserCard(user)
            override val chatFragment get() = this@LantaRenChatFragment
        }
        adapter.setMessages(allMessages)
        binding.poolRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.poolRecyclerView.adapter = adapter
        binding.actionButton.visibility = View.GONE
        binding.numberView.apply {
            slotWidth = resources.getDimensionPixelSize(R.dimen.sw_14dp)
            slotHeight = resources.getDimensionPixelSize(R.dimen.sw_18dp)
            slotMargin = resources.getDimensionPixelSize(R.dimen.sw_2dp)
            slotCount = 10
            displayDigits("", false)
        }
        binding.poolIndicator.navigator = CommonNavigator(requireContext()).apply {
            adapter = ChatTabNavigatorAdapter(this@LantaRenChatFragment)
        }
    }

    override fun initListeners() {
        binding.actionButton.setOnClickListener(ChatClickListener(this, 1))
        binding.panelView.setOnClickListener { LuckyMaxGiftBannerOpenPool(this).invoke(it) }
        binding.poolRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A drag away from the bottom stops following new messages until the jump button
                // or a tab change brings the list back down.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    chatListStatus = ChatListStatus.Browsing
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    chatListStatus = ChatListStatus.CanAutoScrollBottom
                    binding.actionButton.visibility = View.GONE
                }
            }
        })
        binding.root.viewTreeObserver.takeIf { it.isAlive }?.let {
            it.addOnGlobalLayoutListener(layoutListener)
            viewTreeObserver = it
        }
    }

    override fun loadData() {
        // The jackpot's pool shows while the gift dialog serves its lucky Duo tab (the dialog's rule in
        // LantaRenGiftDialogInitListener4); a tap on it opens the dialog there.
        giftViewModel.giftList.observe(viewLifecycleOwner) { gifts ->
            val duo = gifts?.find { it.giftType == "10" }
            ViewUtils.setGone(binding.bottomFrame, RestrictedContentVisibility.isRestricted && duo?.tabVisible != false
                    && duo?.giftDisplayVOList?.any { it != null } == true)
        }
        giftViewModel.jackpotState.observe(viewLifecycleOwner) { state ->
            if (state != null) binding.numberView.displayDigits(state.poolGold.orEmpty(), true)
        }
        giftViewModel.jackpotPoolUpdate.observe(viewLifecycleOwner) { update ->
            if (update != null) binding.numberView.displayDigits(update.poolGold.orEmpty(), true)
        }
        giftViewModel.loadGiftList(false)
        giftViewModel.queryJackpotState()
        chatViewModel.history.observe(viewLifecycleOwner) { messages ->
            allMessages.clear()
            allMessages.addAll(messages)
            if (currentPosition == 0) adapter.setMessages(allMessages)
            binding.poolRecyclerView.scrollToPosition(allMessages.size - 1)
        }
        chatViewModel.newMessage.observe(viewLifecycleOwner) { message ->
            allMessages.add(message)
            if (currentPosition != 0) return@observe
            adapter.notifyItemInserted(allMessages.size - 1)
            if (chatListStatus == ChatListStatus.CanAutoScrollBottom) {
                binding.poolRecyclerView.scrollToPosition(allMessages.size - 1)
            } else {
                binding.actionButton.visibility = View.VISIBLE
            }
        }
    }

    /** Called by the tab titles once a tab is selected. */
    fun updateTabSelection(position: Int) {
        chatIndex = position
    }

    /** A tap on a sender's name or avatar opens that user's card in the room. */
    private fun showUserCard(user: LantaRenInfoBean.User) {
        val dialog = ARouter.getInstance().build("/module_lantaren/dialog/userCard")
            .withString("userId", user.id)
            .navigation() as? DialogFragment ?: return
        dialog.show(parentFragmentManager, "LantaRenCardDialog")
    }

    override fun onDestroyView() {
        viewTreeObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver = null
        super.onDestroyView()
    }
}
