/*
 * Shows a pull-to-refresh list of agency review entries that loads more rows on scroll, fed by a
 * view model scoped to the host activity. initViews connects the list to the adapter.
 * initListeners sends refresh, load-more and child-click events to LantaRenAgencyAddListener, and
 * loadData observes addList. The itemCount field decides whether each emission replaces or extends
 * the adapter's data, and onResume clears it so the next refresh starts a new list. The nested
 * callback classes let other code finish load-more or remove a row.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.AgencyReviewBaseAdapter
import com.lantaren.ui.viewmodel.AgencyReviewAddViewModel
import app.lantaren.binding.AgencyReviewBinding
import app.binding.EmptyViewBinding
import androidx.viewbinding.ViewBinding as BaseBinding

class LantaRenAgencyAddFragment : BaseFragment<ViewBinding>() {

    /**
     * Obtained with activityViewModels, so the host activity shares it and it outlives this
     * fragment's view.
     */
    val viewModel: AgencyReviewAddViewModel by activityViewModels()
    @JvmField val adapter = AgencyReviewBaseAdapter()
    /**
     * Holds the number of rows after the last emission. Zero means the next emission replaces the
     * data instead of appending to it.
     */
    @JvmField var itemCount = 0

    @JvmField var guildId: String? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): BaseBinding {
        return AgencyReviewBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Null when no arguments were passed or the key is absent.
        guildId = arguments?.getString("guildId")
        binding<AgencyReviewBinding>()!!.list.layoutManager = LinearLayoutManager(activity)
        binding<AgencyReviewBinding>()!!.list.adapter = adapter
    }

    override fun initListeners() {
        binding<AgencyReviewBinding>()!!.refreshLayout.setOnRefreshListener(LantaRenAgencyAddListener(this))

        adapter.setOnLoadMoreListener(LantaRenAgencyAddListener(this), binding<AgencyReviewBinding>()!!.list)
        adapter.onItemChildClickListener = LantaRenAgencyAddListener(this)
    }

    override fun loadData() {

        viewModel.addList.observe(this) { list ->
            binding<AgencyReviewBinding>()!!.refreshLayout.finishRefresh(true)
            // With itemCount 0 and an emission of 10 rows, setNewData shows 10 and itemCount
            // becomes 10. A second emission of 10 is appended, giving 20. A null list is skipped
            // when appending.
            when (itemCount) {
                0 -> adapter.setNewData(list)
                else -> if (list != null) adapter.addData(list)
            }
            itemCount = adapter.data.size
            // Installs the empty-state placeholder once, on the first emission, inflated against
            // the list as parent.
            if (adapter.emptyView == null) {
                adapter.setEmptyView(
                    EmptyViewBinding.inflate(
                        layoutInflater,
                        binding<AgencyReviewBinding>()!!.list
                    ).rootView
                )
            }
        }

        // Starts a refresh only when no rows have been loaded yet.
        if (itemCount == 0) binding<AgencyReviewBinding>()!!.refreshLayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        if (isVisible && binding<AgencyReviewBinding>()!!.refreshLayout != null) {
            // Zeroed before the refresh so that its result replaces the current rows.
            itemCount = 0
            binding<AgencyReviewBinding>()!!.refreshLayout.autoRefresh()
        }
    }

    // Resets the base state and removes the item at the given position on success.
    internal class RemoveItemOne(private val fragment: LantaRenAgencyAddFragment) :
        (Int, Boolean) -> Unit {
        override fun invoke(position: Int, success: Boolean) {
            // Runs whether or not the removal succeeded.
            fragment.onEnabledChanged(false)
            if (success) fragment.adapter.remove(position)
        }
    }

    /**
     * Behaves the same as RemoveItemOne.
     */
    internal class RemoveItemTwo(private val fragment: LantaRenAgencyAddFragment) :
        (Int, Boolean) -> Unit {
        override fun invoke(position: Int, success: Boolean) {
            fragment.onEnabledChanged(false)
            if (success) fragment.adapter.remove(position)
        }
    }

    // Switches the adapter's load-more state depending on the flag.
    internal class AdapterToggleOne(private val fragment: LantaRenAgencyAddFragment) :
        (Boolean?) -> Unit {
        override fun invoke(enabled: Boolean?) {
            // A null flag is handled like false and ends load-more.
            if (enabled == true) fragment.adapter.loadMoreComplete() else fragment.adapter.loadMoreEnd()
        }
    }

    /**
     * Behaves the same as AdapterToggleOne.
     */
    internal class AdapterToggleTwo(private val fragment: LantaRenAgencyAddFragment) :
        (Boolean?) -> Unit {
        override fun invoke(enabled: Boolean?) {
            if (enabled == true) fragment.adapter.loadMoreComplete() else fragment.adapter.loadMoreEnd()
        }
    }

}
