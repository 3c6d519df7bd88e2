/*
 * Shows a pull-to-refresh list of agency review entries that loads more rows on scroll, backed by
 * a view model shared with the host activity. After initViews binds the list to the adapter,
 * initListeners passes refresh, load-more and child-click events to LantaRenAgencyLeaveListener,
 * and loadData observes leaveList. Each emission either replaces the rows or appends to them,
 * depending on whether itemCount is zero. Resuming zeroes itemCount and refreshes. The nested
 * callbacks end load-more or drop a row by position.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.AgencyReviewBaseAdapter
import com.lantaren.ui.viewmodel.AgencyReviewLeaveViewModel
import app.lantaren.binding.AgencyReviewBinding
import app.binding.EmptyViewBinding
import androidx.viewbinding.ViewBinding as BaseBinding

class LantaRenAgencyLeaveFragment : BaseFragment<ViewBinding>() {
    /**
     * Uses activity scope, so the same instance survives this fragment's view being recreated.
     */
    val viewModel: AgencyReviewLeaveViewModel by activityViewModels()

    @JvmField val adapter = AgencyReviewBaseAdapter()

    /**
     * Zero marks the next emission as a replacement. Any other value makes it an append.
     */
    @JvmField var itemCount = 0

    @JvmField var guildId: String? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): BaseBinding {
        return AgencyReviewBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Stays null if the fragment got no arguments or no such key.
        guildId = arguments?.getString("guildId")
        binding<AgencyReviewBinding>()!!.list.layoutManager = LinearLayoutManager(activity)
        binding<AgencyReviewBinding>()!!.list.adapter = adapter
    }

    override fun initListeners() {
        binding<AgencyReviewBinding>()!!.refreshLayout.setOnRefreshListener(LantaRenAgencyLeaveListener(this))

        adapter.setOnLoadMoreListener(
            LantaRenAgencyLeaveListener(this), binding<AgencyReviewBinding>()!!.list
        )
        adapter.onItemChildClickListener = LantaRenAgencyLeaveListener(this)
    }

    override fun loadData() {
        viewModel.leaveList.observe(this) { list ->
            binding<AgencyReviewBinding>()!!.refreshLayout.finishRefresh(true)
            // For example, an empty list with itemCount 0 clears the rows and leaves itemCount 0.
            // Five rows arriving after 20 make 25. A null list is skipped unless it is replacing.
            when (itemCount) {
                0 -> adapter.setNewData(list)
                else -> if (list != null) adapter.addData(list)
            }
            // The placeholder view is created only on the first emission.
            if (adapter.emptyView == null) {
                adapter.setEmptyView(
                    EmptyViewBinding.inflate(
                        layoutInflater,
                        binding<AgencyReviewBinding>()!!.list
                    ).rootView
                )
            }
            // Read after any replace or append, so later emissions keep appending until onResume
            // zeroes it.
            itemCount = adapter.data.size
        }

        // Triggers a refresh only while the list is still empty.
        if (itemCount == 0) binding<AgencyReviewBinding>()!!.refreshLayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        if (isVisible && binding<AgencyReviewBinding>()!!.refreshLayout != null) {
            // Reset so the refresh result replaces the rows rather than being appended to them.
            itemCount = 0
            binding<AgencyReviewBinding>()!!.refreshLayout.autoRefresh()
        }
    }

    // Switches the adapter's load-more state depending on the flag.
    internal class AdapterToggleOne(private val fragment: LantaRenAgencyLeaveFragment) :
        (Boolean?) -> Unit {
        override fun invoke(enabled: Boolean?) {
            // Null counts as false, so the adapter reports no more data.
            if (enabled == true) fragment.adapter.loadMoreComplete() else fragment.adapter.loadMoreEnd()
        }
    }

    /**
     * Behaves the same as AdapterToggleOne.
     */
    internal class AdapterToggleTwo(private val fragment: LantaRenAgencyLeaveFragment) :
        (Boolean?) -> Unit {
        override fun invoke(enabled: Boolean?) {
            if (enabled == true) fragment.adapter.loadMoreComplete() else fragment.adapter.loadMoreEnd()
        }
    }

    // Resets the base state and removes the item at the given position on success.
    internal class RemoveItemOne(private val fragment: LantaRenAgencyLeaveFragment) :
        (Int, Boolean) -> Unit {
        override fun invoke(position: Int, success: Boolean) {
            // Called even when success is false.
            fragment.onEnabledChanged(false)
            if (success) fragment.adapter.remove(position)
        }
    }

    /**
     * Behaves the same as RemoveItemOne.
     */
    internal class RemoveItemTwo(private val fragment: LantaRenAgencyLeaveFragment) :
        (Int, Boolean) -> Unit {
        override fun invoke(position: Int, success: Boolean) {
            fragment.onEnabledChanged(false)
            if (success) fragment.adapter.remove(position)
        }
    }
}
