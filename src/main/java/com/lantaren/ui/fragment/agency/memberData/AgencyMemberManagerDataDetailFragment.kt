/*
 * Shows a paged list of agency member records for one salary policy, fetched through the
 * activity-scoped AgencyMemberManagerDataDetailsViewModel, and opens a detail screen when a row is
 * tapped. initViews reads the policy and wires the RecyclerView. onResume attaches the refresh and
 * load-more listeners and requests the first page. The masterDetailData observer set in loadData
 * then replaces or appends rows. dataOffset is the shared cursor: refresh and resume set it to 0,
 * each delivered page adds its row count, and load-more fetches from it.
 */
package com.lantaren.ui.fragment.agency.memberData

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.TextRowBinding
import app.lantaren.binding.AgencyMemberDataBinding
import com.example.common.utils.resolveUrl
import com.netease.nimlib.m.ScreenHelpers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.agency.memberDetails.AgentMemberManagerDataDetailAdapter
import com.lantaren.ui.viewmodel.agency.AgencyMemberManagerDataDetailsViewModel

class AgencyMemberManagerDataDetailFragment : BaseFragment<ViewBinding>() {

    var salaryPolicy: String? = null

    var dataOffset = 0

    val viewModel by activityViewModels<AgencyMemberManagerDataDetailsViewModel>()

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return AgencyMemberDataBinding.inflate(layoutInflater)
    }

    private val adapter = AgentMemberManagerDataDetailAdapter()

    override fun initViews() {
        // A missing "SALARY_POLICY" argument keeps the current value, which starts as null.
        salaryPolicy = arguments?.getString("SALARY_POLICY", salaryPolicy) ?: salaryPolicy

        // The tapped item may be null, in which case every extra passed to the detail route is
        // null too.
        adapter.onItemClick = {
            ScreenHelpers.routeWithStrings(
                "/voice_agency_two_weeks_policy_anchor/activity/health_detail",
                "userId",
                it?.userId,
                "userName",
                it?.nickName,
            ).withString("userAvatar", it?.avatar?.resolveUrl())
                .withString("salaryPolicy", it?.salaryPolicy)
                .navigation()
        }

        with(binding as AgencyMemberDataBinding) {
            dataList.layoutManager = LinearLayoutManager(requireContext())
            dataList.adapter = adapter
            // The "no data" row appears only while the adapter holds no items.
            adapter.isUseEmpty = true
            adapter.setEmptyView(
                TextRowBinding.inflateNoData(layoutInflater, dataList).root,
            )
        }
    }

    /**
     * Each read builds a new listener object, so refresh and load-more get separate instances that
     * share the fragment's dataOffset.
     */
    private val viewListener
        get() = object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 0 makes the observer replace the list instead of appending to it.
                dataOffset = 0
                viewModel.fetchAgencyMasterDetailInfo(dataOffset, salaryPolicy)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // dataOffset equals the number of rows already shown, so the next page starts
                // right after them.
                viewModel.fetchAgencyMasterDetailInfo(dataOffset, salaryPolicy)
            }
        }

    override fun initListeners() {}

    override fun loadData() {
        viewModel.run {
            masterDetailData.observe(this@AgencyMemberManagerDataDetailFragment) {
                with(binding as AgencyMemberDataBinding) {
                    // Both indicators are stopped because the same observer serves refresh and
                    // load-more results.
                    refreshLayout.finishRefresh(true)
                    refreshLayout.finishLoadMore(true)

                    // A null result only stops the indicators, leaving the rows and the offset
                    // unchanged.
                    if (it != null) {
                        // For example, a first page of 20 rows is set and moves the offset to 20.
                        // A following page of 15 rows is appended and moves it to 35.
                        if (dataOffset == 0) {
                            adapter.setList(it.list)
                        } else {
                            it.list?.let { list -> adapter.addData(list) }
                        }
                        // A null hasNext turns load-more off.
                        refreshLayout.setEnableLoadMore(it.hasNext ?: false)
                        dataOffset += it.list?.size ?: 0
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        with(binding as AgencyMemberDataBinding) {
            refreshLayout.setOnRefreshListener(viewListener)
            refreshLayout.setOnLoadMoreListener(viewListener)
        }
        // Every resume reloads from the first page.
        dataOffset = 0
        viewModel.fetchAgencyMasterDetailInfo(dataOffset, salaryPolicy)
    }

    /**
     * The adapter is a field that outlives the view, so it is detached from the RecyclerView and
     * its click lambda is dropped here.
     */
    override fun onDestroyView() {
        (binding as AgencyMemberDataBinding).dataList.adapter = null
        adapter.isUseEmpty = false
        adapter.onItemClick = null

        super.onDestroyView()
    }

    companion object
}
