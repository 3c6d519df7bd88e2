/*
 * Shows an invite-reward detail screen made of a refreshable, paged list of reward entries and a
 * set of summary texts. inflateBinding builds the binding by hand. initViews attaches the adapter
 * and starts a refresh. initListeners hands click, refresh and load-more events to
 * LantaRenInviteRewardDetailsListener instances. loadData observes two LiveData streams on the
 * activity-scoped view model. loadedCount is the shared state that decides whether an incoming
 * page replaces the list or is appended to it, and ToggleLoadMore turns a Boolean? result into the
 * adapter's load-more state.
 */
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
import androidx.viewbinding.ViewBindings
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
        // The layout is inflated with no parent, and its root must be a ConstraintLayout because
        // the return statement casts it.
        val view = inflater.inflate(R.layout.lantaren_fragment_invite_reward_details, null, false)
        // id always holds the ID of the view being looked up, so when a lookup fails the exception
        // below names that view.
        var id = R.id.bg_this_month
        run {
            id = R.id.bg_this_month
            // Each `?: return@run` leaves only the run block, so a missing view skips the return
            // and falls through to the throw.
            val bgThisMonth = ViewBindings.findChildViewById(view, R.id.bg_this_month) as View? ?: return@run
            id = R.id.bg_this_week
            val bgThisWeek = ViewBindings.findChildViewById(view, R.id.bg_this_week) as View? ?: return@run
            id = R.id.cl_head
            // Views that are looked up but not kept are still required, and a missing one aborts
            // binding the same way.
            ViewBindings.findChildViewById(view, R.id.cl_head) as ConstraintLayout? ?: return@run
            id = R.id.cl_invite_users
            ViewBindings.findChildViewById(view, R.id.cl_invite_users) as ConstraintLayout? ?: return@run
            id = R.id.cl_list_head
            ViewBindings.findChildViewById(view, R.id.cl_list_head) as ConstraintLayout? ?: return@run
            id = R.id.rv_reward_details
            val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_reward_details) as RecyclerView? ?: return@run
            id = R.id.srl_reward_details
            val refreshLayout = ViewBindings.findChildViewById(view, R.id.srl_reward_details) as SmartRefreshLayout? ?: return@run
            id = R.id.tv_reward_details
            ViewBindings.findChildViewById(view, R.id.tv_reward_details) as TextView? ?: return@run
            id = R.id.tv_reward_details_bonus_gold
            ViewBindings.findChildViewById(view, R.id.tv_reward_details_bonus_gold) as TextView? ?: return@run
            id = R.id.tv_reward_details_bonus_times
            ViewBindings.findChildViewById(view, R.id.tv_reward_details_bonus_times) as TextView? ?: return@run
            id = R.id.tv_reward_details_month
            ViewBindings.findChildViewById(view, R.id.tv_reward_details_month) as TextView? ?: return@run
            id = R.id.tv_reward_details_month_num
            val monthNumText = ViewBindings.findChildViewById(view, R.id.tv_reward_details_month_num) as TextView? ?: return@run
            id = R.id.tv_reward_details_num
            val numText = ViewBindings.findChildViewById(view, R.id.tv_reward_details_num) as TextView? ?: return@run
            id = R.id.tv_reward_details_total
            ViewBindings.findChildViewById(view, R.id.tv_reward_details_total) as TextView? ?: return@run
            id = R.id.tv_reward_details_total_num
            val totalNumText = ViewBindings.findChildViewById(view, R.id.tv_reward_details_total_num) as TextView? ?: return@run
            id = R.id.tv_reward_details_user
            ViewBindings.findChildViewById(view, R.id.tv_reward_details_user) as TextView? ?: return@run
            id = R.id.tv_reward_details_week
            val weekText = ViewBindings.findChildViewById(view, R.id.tv_reward_details_week) as TextView? ?: return@run
            id = R.id.tv_reward_details_week_tip
            ViewBindings.findChildViewById(view, R.id.tv_reward_details_week_tip) as TextView? ?: return@run
            id = R.id.view_reward_ratio
            val rewardRatioView = ViewBindings.findChildViewById(view, R.id.view_reward_ratio) as View? ?: return@run
            id = R.id.view_total_rewards
            val totalRewardsView = ViewBindings.findChildViewById(view, R.id.view_total_rewards) as View? ?: return@run
            // Reached only when all twenty lookups succeed, but only ten views are passed. They
            // are positional arguments, so their order must match the RefreshDetailLayout
            // constructor.
            return RefreshDetailLayout(
                view as ConstraintLayout,
                bgThisMonth, bgThisWeek, recyclerView, refreshLayout, monthNumText,
                numText, totalNumText, weekText, rewardRatioView, totalRewardsView
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListeners() {
        binding.run {
            // 列表与刷新控件的监听
            adapter.onItemChildClickListener = LantaRenInviteRewardDetailsListener(this@LantaRenInviteRewardDetailsFragment)
            // Each callback gets its own listener instance wrapping this fragment.
            refreshLayout.setOnRefreshListener(LantaRenInviteRewardDetailsListener(this@LantaRenInviteRewardDetailsFragment))
            adapter.setOnLoadMoreListener(LantaRenInviteRewardDetailsListener(this@LantaRenInviteRewardDetailsFragment), recyclerList)
        }
    }

    override fun initViews() {
        binding.run {
            recyclerList.layoutManager = LinearLayoutManager(activity)
            recyclerList.adapter = adapter
            // autoRefresh fires the refresh listener, if one is set, which is how the first page
            // is requested.
            refreshLayout.autoRefresh()
        }
    }

    override fun loadData() {
        // Each emission is one page of reward entries, whether it came from a refresh or from
        // load-more.
        viewModel.inviteRewards.observe(this@LantaRenInviteRewardDetailsFragment){
            binding.run {
                // The refresh indicator is stopped on every emission, including load-more pages.
                refreshLayout.finishRefresh(true)
                // A count of 0 means nothing has been shown yet, so setNewData replaces the list
                // and also accepts null. Later pages are appended only when they are non-null. For
                // example, a first page of 10 items gives loadedCount 10, and a second page of 10
                // gives 20.
                if (loadedCount == 0) {
                    adapter.setNewData(it)
                } else {
                    if (it != null) {
                        adapter.addData(it)
                    }
                }
                // The count is read back from the adapter instead of adding the page size, so it
                // stays equal to what is actually displayed.
                loadedCount = adapter.data.size
                // The empty view is attached once, after the first emission, so it does not show
                // before any data has arrived.
                if (adapter.emptyView == null) {
                    adapter.setEmptyView(
                        EmptyViewBinding.inflate(layoutInflater, this@run.recyclerList).root
                    )
                }
            }
        }
        // Fills the four summary texts. A null detail clears all of them.
        viewModel.rewardDetails.observe(this@LantaRenInviteRewardDetailsFragment){ rewardDetail ->
            binding.run {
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
            // Only true keeps load-more going; false or null tells the adapter there are no more
            // pages.
            if (enabled == true) {
                fragment.adapter.loadMoreComplete()
            } else {
                fragment.adapter.loadMoreEnd()
            }
        }
    }
}
