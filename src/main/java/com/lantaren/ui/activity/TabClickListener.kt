/*
 * Switches a tab host to the clicked tab. clickType selects which screen, dialog, fragment or
 * adapter type target must be, target is cast to it, and position goes to that host's pager
 * currentItem, its indicator or its item listener. Each listener instance carries one fixed
 * position. A target whose type does not match its clickType fails with ClassCastException only
 * when the click happens, not at construction.
 */
package com.lantaren.ui.activity

import android.view.View
import binding.DialogEmoticonsBinding as EmoticonsBinding
import app.lantaren.binding.LuckyPoolBinding
import app.lantaren.binding.MagicIndicatorBinding
import app.lantaren.binding.MagicTabBinding
import app.lantaren.binding.PkRankingBinding
import app.lantaren.binding.TabPagerBinding
import app.lantaren.binding.TabPagerBinding3
import talnebex.TabPagerBinding as MainTabPagerBinding
import databinding.ShareContactBinding as TabContainerBinding
import talnebex.TabHostBinding
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.lantaren.base.BaseActivity
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.LantaRenEmoticonsDialog
import com.lantaren.ui.dialog.pk.LantaRenPKRankingDialog
import com.lantaren.ui.fragment.chat.LantaRenChatFragment
import com.selrevik.module_main.ui.activity.NotificationActivity
import com.selrevik.module_main.ui.dialog.ShareContactDialogFragment
import com.selrevik.module_main.ui.fragment.CharListFragment

/**
 * 为 tab 绑定切换监听器
 */
class TabClickListener(private val position: Int, private val clickType: Int, private val target: Any) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Case numbers are a contract with callers; for example TabClickListener(2, 3,
        // walletActivity) moves the wallet pager to index 2, which is the crystal page once that
        // tab exists.
        when (clickType) {
            0 -> {
                // The target is cast to its concrete activity first, then its binding type is
                // asserted through an unchecked generic cast.
                val activity: BaseActivity<TabPagerBinding3> = target as TransactionDetailsActivity as BaseActivity<TabPagerBinding3>
                activity.binding.pager.currentItem = position
            }
            1 -> {
                val activity: BaseActivity<MagicIndicatorBinding> = target as LantaRenAdminSetActivity
                activity.binding.viewPager.currentItem = position
            }
            // 邀请明细
            2 -> {
                val activity: BaseActivity<TabPagerBinding> = target as LantaRenInviteDetailsActivity as BaseActivity<TabPagerBinding>
                activity.binding.viewPager.currentItem = position
            }
            // 钱包
            3 -> {
                val activity: BaseActivity<MagicTabBinding> = target as LantaRenWalletActivity
                activity.binding.viewPager.currentItem = position
            }
            // 表情
            4 -> {
                val activity: BaseDialogFragment<EmoticonsBinding> = target as LantaRenEmoticonsDialog
                activity.binding.pager.currentItem = position
            }
            // Pk Ranking
            5 -> {
                // The pager field name differs per binding (pager, viewPager, rankPager), so each
                // case reads the field its own binding declares.
                val activity: BaseDialogFragment<PkRankingBinding> = target as LantaRenPKRankingDialog as BaseDialogFragment<PkRankingBinding>
                activity.binding.rankPager.currentItem = position
            }
            // 语音房 聊天页面
            6 -> {
                val activity: BaseFragment<LuckyPoolBinding> = target as LantaRenChatFragment
                val chatIndex = LantaRenChatFragment.chatIndex
                // This case only forwards position to the indicator; the chat list has no pager.
                activity.binding.poolIndicator.onPageSelected(position)
            }
            // 通知详情
            7 -> {
                val activity: BaseUIActivity<*, MainTabPagerBinding> = target as NotificationActivity
                activity.binding.pager.currentItem = position
            }
            // Cases 8 and 9 drive no pager: position is passed on as an item index to the banner
            // adapter's listener.
            8 -> {
                (target as com.selrevik.module_main.ui.adapter.MallTopBannerAdapter).listener.onItemClick(position)
            }

            9 -> {
                (target as com.selrevik.module_main.ui.adapter.BackpackTopBannerAdapter).listener.onItemClick(position)
            }
            10 -> {
                val activity: BaseDialogFragment<TabContainerBinding> = target as ShareContactDialogFragment
                activity.binding.pager.currentItem = position
            }
            else -> {
                // Every clickType not matched above, including negative values and values above
                // 10, falls through to CharListFragment.
                val fragment: com.example.common.basemvp.fragment.BaseFragment<*, TabHostBinding> = target as CharListFragment
                fragment.binding.pager.currentItem = position
            }
        }
    }
}
