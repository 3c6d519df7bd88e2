/*
 * Lists agency member data for one salary policy in a pull-to-refresh, load-more RecyclerView
 * backed by AgentMemberMasterDataDetailAdapter, with pages fetched from the activity-scoped
 * AgencyMemberManagerDataDetailsViewModel. Control runs through initViews, which reads the policy
 * and sets up the adapter, empty view and row-click route. onResume then attaches the listeners
 * and fetches from offset 0, while the observer registered in loadData fills the list. dataOffset
 * ties these together: it decides between replacing and appending rows and gives the start index
 * of the next fetch.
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
import com.lantaren.ui.adapter.agency.memberDetails.AgentMemberMasterDataDetailAdapter
import com.lantaren.ui.viewmodel.agency.AgencyMemberManagerDataDetailsViewModel

class AgencyMemberMasterDataDetailFragment : BaseFragment<ViewBinding>() {

    var salaryPolicy: String? = null

    var dataOffset = 0

    val viewModel by activityViewModels<AgencyMemberManagerDataDetailsViewModel>()

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return AgencyMemberDataBinding.inflate(layoutInflater)
    }

    private val adapter = AgentMemberMasterDataDetailAdapter(true, false)

    override fun initViews() {
        // If the arguments lack "SALARY_POLICY", the existing value, initially null, is kept.
        salaryPolicy = arguments?.getString("SALARY_POLICY", salaryPolicy) ?: salaryPolicy

        // Tapping a row opens the health detail route with that row's id, name, resolved avatar
        // URL and salary policy. A null row passes null for each of them.
        adapter.itemClickListener = {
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
            // The empty view is shown whenever the adapter's list is empty.
            adapter.isUseEmpty = true
            adapter.setEmptyView(
                TextRowBinding.inflateNoData(layoutInflater, dataList).root,
            )
        }
    }

    /**
     * As a getter, this yields a fresh listener on each access. Both instances still read and
     * write the same dataOffset.
     */
    private val viewListener
        get() = object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to 0 tells the observer that the next result is a first page to
                // replace the list with.
                dataOffset = 0
                viewModel.fetchAgencyMasterDetailInfo(dataOffset, salaryPolicy)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // No reset here, because the offset already counts every row loaded so far.
                viewModel.fetchAgencyMasterDetailInfo(dataOffset, salaryPolicy)
            }
        }

    override fun initListeners() {}

    override fun loadData() {
        viewModel.run {
            masterDetailData.observe(this@AgencyMemberMasterDataDetailFragment) {
                with(binding as AgencyMemberDataBinding) {
                    // Both are finished since it is unknown whether this result answers a refresh
                    // or a load-more.
                    refreshLayout.finishRefresh(true)
                    refreshLayout.finishLoadMore(true)

                    // On a null result only the indicators stop, and rows and offset stay as they
                    // were.
                    if (it != null) {
                        // For example, at offset 0 a 20-row page replaces the list and moves the
                        // offset to 20. A 15-row load-more page is then appended and moves it to
                        // 35.
                        if (dataOffset == 0) {
                            adapter.setList(it.list)
                        } else {
                            it.list?.let { list -> adapter.addData(list) }
                        }
                        // Load-more stays enabled only when hasNext is true. A null hasNext
                        // disables it.
                        refreshLayout.setEnableLoadMore(it.hasNext ?: false)
                        // A null list adds nothing to the offset.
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
        // Returning to this screen always restarts from the first page.
        dataOffset = 0
        viewModel.fetchAgencyMasterDetailInfo(dataOffset, salaryPolicy)
    }

    /**
     * Because the adapter field lives longer than the view, the RecyclerView's link to it and the
     * click listener are cleared before the view is destroyed.
     */
    override fun onDestroyView() {
        (binding as AgencyMemberDataBinding).dataList.adapter = null
        adapter.isUseEmpty = false
        adapter.itemClickListener = null

        super.onDestroyView()
    }

    companion object
}
