/*
 * Shows a paged list of policy items in a RecyclerView, fed by policyList from a view model shared
 * with the host activity. initViews reads guildId from the arguments and attaches a linear layout
 * manager and the adapter; initListeners wires refresh, load-more and child clicks to
 * LantaRenAgencyPolicyListener instances. loadData observes policyList and either replaces or
 * appends each result depending on pageIndex, then sets pageIndex to the adapter's item count.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.AgencyReviewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.GuildSettlementPolicyEditAdapter
import com.lantaren.ui.viewmodel.AgencyReviewViewModel
import app.binding.EmptyViewBinding
import androidx.viewbinding.ViewBinding

class LantaRenAgencyPolicyFragment : BaseFragment<ViewBinding>() {
    /**
     * The listener classes reach this adapter through the fragment to end load-more rounds and
     * select items.
     */
    @JvmField val adapter = GuildSettlementPolicyEditAdapter()
    @JvmField var guildId: String? = null

    // Number of items already shown; 0 means the next result replaces the list
    @JvmField var pageIndex = 0

    /**
     * Scoped to the activity, so fragments in the same activity share one policyList.
     */
    val viewModel: AgencyReviewViewModel by activityViewModels()

    override fun initViews() {
        this.guildId = this.arguments?.getString("guildId")

        val list: RecyclerView = (this.binding as AgencyReviewBinding).list
        val linearLayoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager = LinearLayoutManager(this.activity)
        list.layoutManager = linearLayoutManager

        (this.binding as AgencyReviewBinding).list.adapter = this.adapter
    }

    override fun initListeners() {
        (this.binding as AgencyReviewBinding).refreshLayout.setOnRefreshListener(LantaRenAgencyPolicyListener(this))
        this.adapter.setOnLoadMoreListener(LantaRenAgencyPolicyListener(this), (this.binding as AgencyReviewBinding).list)
        this.adapter.onItemChildClickListener = LantaRenAgencyPolicyListener(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return AgencyReviewBinding.inflate(inflater)
    }

    override fun loadData() {
        this.viewModel.policyList.observe(this,
            Observer { data ->
                (binding as AgencyReviewBinding).refreshLayout.finishRefresh(true)

                // Example: after a first page of 20 items pageIndex is 20, so a later non-null
                // result is appended; at 0 even a null result goes to setNewData.
                if (this.pageIndex == 0) {
                    adapter.setNewData(data)
                } else if (data != null) {
                    adapter.addData(data)
                }

                // The empty view is built on the first result only and reused afterwards.
                if (adapter.emptyView == null) {
                    adapter.setEmptyView(
                        EmptyViewBinding.inflate(this.layoutInflater, (binding as AgencyReviewBinding).list).root
                    )
                }
                pageIndex = adapter.data.size
            })

        // Only the first load triggers a refresh here; the observer ends it with finishRefresh.
        if (this.pageIndex == 0) {
            (this.binding as AgencyReviewBinding).refreshLayout.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this.isVisible && (this.binding as AgencyReviewBinding).refreshLayout != null) {
            // Resetting before autoRefresh makes the coming result replace the list instead of
            // being appended.
            this.pageIndex = 0
            (this.binding as AgencyReviewBinding).refreshLayout.autoRefresh()
        }
    }
}
