package com.lantaren.ui.dialog.charGiftDialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import chatbinding.DialogChatSendGiftBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.google.android.material.tabs.TabLayout
import com.lantaren.ui.dialog.RadioCheckedListener
import com.lantaren.ui.fragment.charGiftDialog.GiftBackpackFragment
import com.lantaren.ui.fragment.charGiftDialog.GiftFragment
import com.lantaren.ui.viewmodel.charGiftDialog.CharSendGiftViewModel
import com.net.retrofit.bean.LantaRenGiftBean
import kotlin.reflect.AppHelpers

/**
 * 私聊送礼
 * The gift panel of a private chat (argument chatUserId, the receiver): gifts and backpack gifts,
 * how many to send, the balance, recharge and send.
 */
@Route(path = "/module_lantaren/dialog/sendGift")
class ChatSendGiftDialogFragment : BaseDialogFragment<DialogChatSendGiftBinding>() {

    /** The page that picks the gift to send. */
    interface GiftDisplayProvider {
        fun getGiftDisplayVO(): LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO?
    }

    /** Title ids of the tabs in page order; each tab carries its title id as its tag. */
    @JvmField
    val tabTitleIds = arrayListOf(R.string.lantaren_text_normal, R.string.lantaren_text_backpack)

    /** The page shown, -1 before the gift list has arrived. */
    @JvmField
    var currentPosition = -1

    @JvmField
    var currentTab: TabLayout.Tab? = null

    var giftCount = 1

    private val pages = arrayListOf<Fragment>(GiftFragment(), GiftBackpackFragment())

    private val viewModel: CharSendGiftViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogChatSendGiftBinding =
        DialogChatSendGiftBinding.inflate(inflater, parent)

    override fun getGravity() = Gravity.BOTTOM

    override fun isCancelableOnTouchOutside() = true

    override fun bindData() {
        for (titleId in tabTitleIds) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titleId).setTag(titleId), false)
        }
        binding.tabLayout.addOnTabSelectedListener(ChatGiftTabListener(this))
        binding.rankText.text = giftCount.toString()
        binding.rankText.setOnClickListener {
            ChatSendGiftClickListener(this, if (binding.topPanel.visibility == View.VISIBLE) 2 else 1).onClick(it)
        }
        binding.topPanel.setOnCheckedChangeListener(RadioCheckedListener(this, 1))
        binding.weekStarImage.setOnClickListener(ChatSendGiftClickListener(this, 0))
        binding.rechargeText.setOnClickListener(ChatSendGiftClickListener(this, 3))
        binding.sendText.setOnClickListener { sendGift() }

        viewModel.giftList.observe(this) { list ->
            // The gift page reads its list when its views are made, so it gets it before it is shown.
            (pages[0] as GiftFragment).gifts = list?.firstOrNull()?.giftDisplayVOList
            if (currentPosition < 0) binding.tabLayout.getTabAt(0)?.select()
        }
        viewModel.walletBalance.observe(this) { binding.balanceText.text = it }
        viewModel.sendSuccess.observe(this) { if (it == true) dismissAllowingStateLoss() }
        viewModel.needRecharge.observe(this) { if (it == true) ChatSendGiftClickListener(this, 3).onClick(binding.rechargeText) }
        viewModel.getLantaRenGift()
        viewModel.getWallet()
    }

    private fun sendGift() {
        val gift = (pages.getOrNull(currentPosition) as? GiftDisplayProvider)?.getGiftDisplayVO()
        val giftId = gift?.id
        if (giftId == null) {
            AppHelpers.showToast(R.string.lantaren_text_gift_select_gift_tips)
            return
        }
        val receiverId = arguments?.getString("chatUserId") ?: ""
        // Backpack gifts are paid from the backpack, the others in gold.
        val giftSource = if (pages[currentPosition] is GiftBackpackFragment) "BACKPACK" else "GOLD"
        viewModel.sendGift(giftCount, receiverId, "", giftId.toString(), giftSource)
    }

    companion object {
        /** Shows page index of the panel and hides the other. */
        @JvmStatic
        fun showFragment(fragment: ChatSendGiftDialogFragment, index: Int) {
            val transaction = fragment.childFragmentManager.beginTransaction()
            fragment.pages.forEachIndexed { i, page ->
                when {
                    i == index && !page.isAdded -> transaction.add(R.id.fl_chat_gift, page)
                    i == index -> transaction.show(page)
                    page.isAdded -> transaction.hide(page)
                }
            }
            transaction.commitAllowingStateLoss()
            fragment.currentPosition = index
        }
    }
}
