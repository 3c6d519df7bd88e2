/*
 * Shows a paged list of invited users under three invite counts, fed by an activity-scoped view
 * model through LiveData. initViews attaches the adapter and starts a pull-to-refresh, which the
 * inviteUsers observer ends when data arrives. Each emission either replaces or appends rows,
 * depending on loadedCount. inflateBinding builds the RefreshCountLayout binding by hand and
 * throws an exception naming the first view it cannot find. ToggleLoadMore2 and ToggleLoadMore3
 * turn a nullable flag into the adapter's load-more state.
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
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.InviteUserDetailsAdapter
import com.lantaren.ui.viewmodel.LantaRenInviteDetailsViewModel
import app.binding.EmptyViewBinding
import app.lantaren.binding.RefreshCountLayout
import androidx.viewbinding.ViewBindings

/**
 * 邀请用户详情页
 */
class LantaRenInviteUserDetailsFragment : BaseFragment<ViewBinding>() {

    /**
     * Taken from the host activity's store, so the activity and any sibling fragment that asks for
     * it share this instance.
     */
    val viewModel: LantaRenInviteDetailsViewModel by activityViewModels()

    @JvmField val adapter = InviteUserDetailsAdapter()

    /**
     * Row count after the last inviteUsers emission; zero means the next emission replaces the
     * list instead of appending to it.
     */
    @JvmField var loadedCount: Int = 0

    override fun loadData() {
        // Example: a first emission of 10 users goes through setNewData and loadedCount becomes
        // 10. A second emission of 10 is appended, giving 20. An empty first emission leaves
        // loadedCount at 0, so the next emission replaces the list again.
        viewModel.inviteUsers.observe(this, { users ->
            binding<RefreshCountLayout>().refreshLayout.finishRefresh(true)
            if (loadedCount == 0) {
                adapter.setNewData(users)
            }else{
                // A null page while rows already exist adds nothing and keeps the current count.
                users?.let {
                    adapter.addData(users)
                }
            }
            loadedCount = adapter.data.size
            // The empty view is installed only once; later emissions reuse it.
            if (adapter.emptyView == null) {
                //null时先inflate,再赋值
                adapter.setEmptyView(
                    EmptyViewBinding.inflate(layoutInflater, binding<RefreshCountLayout>().recyclerList).rootView
                )
            }
        })

        // A null summary sets all three labels to null text. The week, total and month counts go
        // to the count, subtitle and title labels respectively.
        viewModel.inviteDesc.observe(this, {
            binding<RefreshCountLayout>().apply {
                countText.text = it?.currentWeekInviteUsers
                subtitleText.text = it?.sumInviteUsers
                titleText.text = it?.currentMonthInviteUsers
            }
        })
    }

    override fun initViews() {
        binding<RefreshCountLayout>().recyclerList.layoutManager = LinearLayoutManager(activity)
        binding<RefreshCountLayout>().recyclerList.adapter = adapter
        // The inviteUsers observer calls finishRefresh when this refresh's data arrives.
        binding<RefreshCountLayout>().refreshLayout.autoRefresh()
    }

    override fun initListeners() {
        // Item-child clicks, pull-to-refresh and load-more each get their own listener instance,
        // all bound to this fragment; load-more is also given recyclerList.
        adapter.onItemChildClickListener = LantaRenInviteUserDetailsListener(this)
        binding<RefreshCountLayout>().refreshLayout.setOnRefreshListener(LantaRenInviteUserDetailsListener(this))
        adapter.setOnLoadMoreListener(LantaRenInviteUserDetailsListener(this), binding<RefreshCountLayout>().recyclerList)
    }

    /**
     * Inflates without a parent and checks each required child in order. id always holds the view
     * being looked up, so a null lookup falls through the nesting to the throw with that id.
     * Several containers and tip labels are only checked for presence and are not passed into the
     * binding.
     */
    override fun inflateBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        // 扩展页面布局
        val view = inflater.inflate(R.layout.lantaren_fragment_invite_user_details, null, false)
        // Remembers the id of the view being looked up, for the error message
        var id = R.id.bg_top
        val bgTop: View? = ViewBindings.findChildViewById(view, R.id.bg_top)
        if (bgTop != null) {
            id = R.id.cl_content_bottom
            if ((ViewBindings.findChildViewById(view, R.id.cl_content_bottom) as ConstraintLayout?) != null) {
                id = R.id.cl_invite_users
                if ((ViewBindings.findChildViewById(view, R.id.cl_invite_users) as ConstraintLayout?) != null) {
                    id = R.id.cl_total_invites
                    if ((ViewBindings.findChildViewById(view, R.id.cl_total_invites) as ConstraintLayout?) != null) {
                        id = R.id.cl_total_this_month
                        if ((ViewBindings.findChildViewById(view, R.id.cl_total_this_month) as ConstraintLayout?) != null) {
                            id = R.id.rv_user_details
                            val rvUserDetails = ViewBindings.findChildViewById(view, R.id.rv_user_details) as RecyclerView?
                            if (rvUserDetails != null) {
                                id = R.id.srl_user_details
                                val srlUserDetails =
                                    ViewBindings.findChildViewById(view, R.id.srl_user_details) as SmartRefreshLayout?
                                if (srlUserDetails != null) {
                                    id = R.id.tv_user_details_month
                                    val tvMonth = ViewBindings.findChildViewById(view, R.id.tv_user_details_month) as TextView?
                                    if (tvMonth != null) {
                                        id = R.id.tv_user_details_month_tip
                                        if ((ViewBindings.findChildViewById(view, R.id.tv_user_details_month_tip) as TextView?) != null) {
                                            id = R.id.tv_user_details_total
                                            val tvTotal =
                                                ViewBindings.findChildViewById(view, R.id.tv_user_details_total) as TextView?
                                            if (tvTotal != null) {
                                                id = R.id.tv_user_details_total_tip
                                                if ((ViewBindings.findChildViewById(view, R.id.tv_user_details_total_tip) as TextView?) != null) {
                                                    id = R.id.tv_user_details_week
                                                    val tvWeek =
                                                        ViewBindings.findChildViewById(view, R.id.tv_user_details_week) as TextView?
                                                    if (tvWeek != null) {
                                                        id = R.id.tv_user_details_week_tip
                                                        if ((ViewBindings.findChildViewById(view, R.id.tv_user_details_week_tip) as TextView?) != null) {
                                                            // The layout root must be a ConstraintLayout for
                                                            // this cast to succeed.
                                                            return RefreshCountLayout(
                                                                view as ConstraintLayout, bgTop, rvUserDetails,
                                                                srlUserDetails, tvMonth, tvTotal, tvWeek
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_user_details_total is absent, id was set to it just before the failed
        // lookup, so the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * True ends the current load and lets more pages follow; false or null marks the list as
     * finished.
     */
    class ToggleLoadMore2(private val fragment: LantaRenInviteUserDetailsFragment) : (Boolean?) -> Unit {
        override fun invoke(enabled: Boolean?) {
            if (enabled == true) {
                fragment.adapter.loadMoreComplete()
            } else {
                fragment.adapter.loadMoreEnd()
            }
        }
    }

    /**
     * Same mapping as ToggleLoadMore2: only an explicit true keeps load-more open.
     */
    class ToggleLoadMore3(private val fragment: LantaRenInviteUserDetailsFragment) : (Boolean?) -> Unit {
        override fun invoke(enabled: Boolean?) {
            if (enabled == true) {
                fragment.adapter.loadMoreComplete()
            } else {
                fragment.adapter.loadMoreEnd()
            }
        }
    }

}
