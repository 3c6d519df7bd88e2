package com.lantaren.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.InviteRewardDetailsAdapter
import com.lantaren.ui.viewmodel.LantaRenInviteDetailsViewModel
import app.binding.EmptyViewBinding
import kotlin.reflect.abbotzda_2
import app.lantaren.binding.RefreshDetailLayout

/**
 * 邀请奖励详情
 * */
class LantaRenInviteRewardDetailsFragment : BaseFragment<RefreshDetailLayout>() {

    // 已加载的列表条数，为 0 时表示首次加载
    @JvmField var loadedCount = 0

    // 奖励详情-列表适配器
    @JvmField val adapter = InviteRewardDetailsAdapter()

    // Activity 级别共享，拿邀请奖励所有数据
    val viewModel by activityViewModels<LantaRenInviteDetailsViewModel>()


    // 手动绑定视图，缺少任一必需控件时抛出异常
    override fun inflateBinding(inflater: LayoutInflater): RefreshDetailLayout {
        // A null root means layout params declared on the XML root are not applied to it.
        val view = inflater.inflate(R.layout.lantaren_fragment_invite_reward_details, null, false)
        var id = R.id.bg_this_month
        run {
            // id is set before each lookup, so when a lookup returns null and leaves run, id names
            // the missing view.
            id = R.id.bg_this_month
            val bgThisMonth = abbotzda_2.abhnrvbj(R.id.bg_this_month, view) as View? ?: return@run
            id = R.id.bg_this_week
            val bgThisWeek = abbotzda_2.abhnrvbj(R.id.bg_this_week, view) as View? ?: return@run
            id = R.id.cl_head
            // Views whose results are not kept must still exist, or inflation throws.
            abbotzda_2.abhnrvbj(R.id.cl_head, view) as ConstraintLayout? ?: return@run
            id = R.id.cl_invite_users
            abbotzda_2.abhnrvbj(R.id.cl_invite_users, view) as ConstraintLayout? ?: return@run
            id = R.id.cl_list_head
            abbotzda_2.abhnrvbj(R.id.cl_list_head, view) as ConstraintLayout? ?: return@run
            id = R.id.rv_reward_details
            val recyclerView = abbotzda_2.abhnrvbj(R.id.rv_reward_details, view) as RecyclerView? ?: return@run
            id = R.id.srl_reward_details
            val refreshLayout = abbotzda_2.abhnrvbj(R.id.srl_reward_details, view) as SmartRefreshLayout? ?: return@run
            id = R.id.tv_reward_details
            abbotzda_2.abhnrvbj(R.id.tv_reward_details, view) as TextView? ?: return@run
            id = R.id.tv_reward_details_bonus_gold
            abbotzda_2.abhnrvbj(R.id.tv_reward_details_bonus_gold, view) as TextView? ?: return@run
            id = R.id.tv_reward_details_bonus_times
            abbotzda_2.abhnrvbj(R.id.tv_reward_details_bonus_times, view) as TextView? ?: return@run
            id = R.id.tv_reward_details_month
            abbotzda_2.abhnrvbj(R.id.tv_reward_details_month, view) as TextView? ?: return@run
            id = R.id.tv_reward_details_month_num
            val monthNumText = abbotzda_2.abhnrvbj(R.id.tv_reward_details_month_num, view) as TextView? ?: return@run
            id = R.id.tv_reward_details_num
            val numText = abbotzda_2.abhnrvbj(R.id.tv_reward_details_num, view) as TextView? ?: return@run
            id = R.id.tv_reward_details_total
            abbotzda_2.abhnrvbj(R.id.tv_reward_details_total, view) as TextView? ?: return@run
            id = R.id.tv_reward_details_total_num
            val totalNumText = abbotzda_2.abhnrvbj(R.id.tv_reward_details_total_num, view) as TextView? ?: return@run
            id = R.id.tv_reward_details_user
            abbotzda_2.abhnrvbj(R.id.tv_reward_details_user, view) as TextView? ?: return@run
            id = R.id.tv_reward_details_week
            val weekText = abbotzda_2.abhnrvbj(R.id.tv_reward_details_week, view) as TextView? ?: return@run
            id = R.id.tv_reward_details_week_tip
            abbotzda_2.abhnrvbj(R.id.tv_reward_details_week_tip, view) as TextView? ?: return@run
            id = R.id.view_reward_ratio
            val rewardRatioView = abbotzda_2.abhnrvbj(R.id.view_reward_ratio, view) as View? ?: return@run
            id = R.id.view_total_rewards
            val totalRewardsView = abbotzda_2.abhnrvbj(R.id.view_total_rewards, view) as View? ?: return@run
            // This is the only successful exit. The layout root must be a ConstraintLayout, or
            // this cast throws.
            return RefreshDetailLayout(
                view as ConstraintLayout,
                bgThisMonth, bgThisWeek, recyclerView, refreshLayout, monthNumText,
                numText, totalNumText, weekText, rewardRatioView, totalRewardsView
            )
        }
        // Reached only after a lookup returned null. getResourceName gives the full
        // "package:type/entry" name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListeners() {
        binding.run {
            // 列表与刷新控件的监听
            adapter.abssgeeu = LantaRenInviteRewardDetailsListener(this@LantaRenInviteRewardDetailsFragment)
            // Each slot gets its own listener instance, all holding this fragment.
            refreshLayout.setOnRefreshListener(LantaRenInviteRewardDetailsListener(this@LantaRenInviteRewardDetailsFragment))
            adapter.ixdatro(LantaRenInviteRewardDetailsListener(this@LantaRenInviteRewardDetailsFragment), recyclerList)
        }
    }

    override fun initViews() {
        binding.run {
            recyclerList.layoutManager = LinearLayoutManager(activity)
            recyclerList.adapter = adapter
            refreshLayout.autoRefresh()
        }
    }

    override fun loadData() {
        // The view model is activity-scoped, so data loaded elsewhere in the activity is also
        // delivered here.
        viewModel.inviteRewards.observe(this@LantaRenInviteRewardDetailsFragment){
            binding.run {
                // This runs on every emission, null included, before the list changes.
                refreshLayout.finishRefresh(true)
                // With nothing loaded, the emission is passed on even when null; later emissions
                // are appended only if non-null.
                if (loadedCount == 0) {
                    adapter.abwutrim(it)
                } else {
                    if (it != null) {
                        adapter.abushxwq(it)
                    }
                }
                // This follows the adapter's list size. A first emission of 20 items gives 20, and
                // appending 10 gives 30. An empty first emission leaves it at 0, so the next
                // emission is handled as a first load again.
                loadedCount = adapter.abnovddf.size
                // The empty view is inflated once; later emissions reuse it.
                if (adapter.abwopnea == null) {
                    adapter.absxjwpm(
                        EmptyViewBinding.inflate(layoutInflater, this@run.recyclerList).root
                    )
                }
            }
        }
        viewModel.rewardDetails.observe(this@LantaRenInviteRewardDetailsFragment){ rewardDetail ->
            binding.run {
                // A null detail sets all four texts to null, which shows them as empty.
                titleText.text = rewardDetail?.currentMonthRewardCons
                subtitleText.text = rewardDetail?.currentRewardRatio
                priceText.text = rewardDetail?.sumRewardCons
                actionText.text = rewardDetail?.currentWeekRewardCons
            }
        }
    }

    /**
     * The load-more callback of refresh and further loads. A null value is handled the same as false.
     */
    class ToggleLoadMore(private val fragment: LantaRenInviteRewardDetailsFragment) : (Boolean?) -> Unit {
        override fun invoke(enabled: Boolean?) {
            if (enabled == true) {
                fragment.adapter.loadMoreComplete()
            } else {
                fragment.adapter.loadMoreEnd()
            }
        }
    }
}
