/*
 * Shows the admin list from a view model shared with the host activity, with a header row giving
 * the admin count. inflateBinding builds a RefreshRecyclerBinding, and initViews relies on that by
 * casting binding back to it. initViews sets up the list and observes three view-model streams:
 * the full list, a newly set admin and a removed admin. After each stream changes the adapter's
 * data, it recomputes the header text from that data. loadData starts a refresh through the
 * refresh layout, and initListeners attaches listeners for item-child clicks and refresh.
 */
package com.lantaren.ui.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as BaseBinding
import app.binding.TextRowBinding
import app.decoration.RoundedDividerItemDecoration
import app.lantaren.binding.RefreshRecyclerBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DisplayUtils
import com.example.common.utils.getStringRes
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.LantaRenAdminSetByAdminAdapter
import com.lantaren.ui.viewmodel.LantaRenAdminSetViewModel

class LantaRenAdminSetByAdminFragment : BaseFragment<ViewBinding>() {

    /**
     * activityViewModels gives this fragment the same view-model instance as its activity, so
     * admin changes posted there reach the observers below.
     */
    val viewModel: LantaRenAdminSetViewModel by activityViewModels()

    val adapter = LantaRenAdminSetByAdminAdapter()

    /**
     * Stays null until the first inflateHeadBinding call, then holds the one header that every
     * count update writes into.
     */
    private var headBinding: TextRowBinding? = null

    override fun initViews() {
        val listView = (binding as RefreshRecyclerBinding).listView
        listView.layoutManager = LinearLayoutManager(requireContext())
        // Sizes are given in dp and converted to pixels with the context's display metrics before
        // reaching the decoration.
        listView.addItemDecoration(
            RoundedDividerItemDecoration(
                Color.parseColor("#0DFFFFFF"),
                DisplayUtils.dpToPx(requireContext(), 8f),
                DisplayUtils.dpToPx(requireContext(), 1f),
                Color.parseColor("#1AFFFFFF"),
                DisplayUtils.dpToPx(requireContext(), 16f)
            )
        )
        listView.adapter = adapter

        // Fills the header text before the first list arrives.
        updateCountText()

        // Each emission replaces the whole adapter data and ends both the refresh and load-more
        // indicators as successful, which stops the spinner started in loadData.
        viewModel.adminList.observe(this) { list ->
            if (list.isNullOrEmpty() && adapter.emptyView == null) {
                // The empty view is set at most once: only for a null or empty list while the
                // adapter has no empty view yet.
                adapter.setEmptyView(
                    (binding as RefreshRecyclerBinding).listView,
                    R.layout.lantaren_empty_no_list
                )
            }
            adapter.setNewData(list)
            adapter.addHeaderView(inflateHeadBinding().rootView)
            updateCountText()
            (binding as RefreshRecyclerBinding).refreshLayout.finishRefresh(true)
            (binding as RefreshRecyclerBinding).refreshLayout.finishLoadMore(true)
        }

        // A null emission is ignored; otherwise the new admin goes in at position 0, at the top of
        // the list.
        viewModel.setAdminResult.observe(this){
            if(it != null){
                adapter.addData(0,it)
                updateCountText()
            }
        }

        viewModel.removedAdmin.observe(this){
            if(it != null){
                // A removed admin has manager set to false and its row is removed (abxoqzra is the
                // adapter's remove). The count still comes from the list size. An unknown userId leaves
                // the list unchanged.
                val index = adapter.data.indexOfFirst { user -> user.userId == it.userId }
                // indexOfFirst gives -1 when no row matches.
                if(index != -1){
                    (adapter.data[index]).manager = false
                    adapter.remove(index)
                }
                updateCountText()
            }

        }

    }

    override fun initListeners() {
        adapter.onItemChildClickListener = LantaRenAdminListener(this)
        (binding as RefreshRecyclerBinding).refreshLayout.setOnRefreshListener(LantaRenAdminListener(this))
    }

    // The header shows the admin count as "n/15", or "0" while the list is empty.
    private fun updateCountText() {
        // The count is read from adapter.data, so it must run after each data change. For example,
        // 3 rows give "3/15", and 0 rows give "0".
        val currentCount = if(adapter.data.size>0) "${adapter.data.size}/15" else "0"
        inflateHeadBinding().let {
            // The count string is the single format argument (count 1) for the string resource,
            // and the result is written to the header's text view.
            com.netease.nimlib.m.ScreenHelpers.setFormattedText(
                arrayOf<Any>(currentCount),
                1,
                getStringRes(R.string.lantaren_text_admin_set_by_admin_count),
                it.textView
            )
        }
    }

    /**
     * Inflates the header without a parent and builds its binding once; if the count text view is
     * missing, it throws with that ID's resource name.
     */
    private fun inflateHeadBinding(): TextRowBinding {
        if (headBinding == null) {
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.lantaren_headview_admin_set_by_admin, null, false)
            val tvCount = ViewBindings.findChildViewById(view, R.id.tv_voice_admin_set_by_member_count) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.tv_voice_admin_set_by_member_count)
                )
            headBinding = TextRowBinding(view as ConstraintLayout, tvCount, 3)
        }
        // Cannot be null here, because the branch above assigns it on the first call.
        return headBinding!!
    }

    /**
     * Load-more is turned off because the list comes whole from one refresh; autoRefresh shows the
     * refresh animation and calls the layout's refresh listener.
     */
    override fun loadData() {
        (binding as RefreshRecyclerBinding).refreshLayout.setEnableLoadMore(false)
        (binding as RefreshRecyclerBinding).refreshLayout.autoRefresh()
    }

    /**
     * The recycler view is checked first, then the refresh layout; a missing one throws a
     * NullPointerException naming its ID.
     */
    override fun inflateBinding(inflater: LayoutInflater): BaseBinding {
        val view = inflater.inflate(R.layout.lantaren_fragment_admin_set_by_admin, null, false)
        val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerview) as RecyclerView?
        if (recyclerView != null) {
            val refreshLayout = ViewBindings.findChildViewById(view, R.id.srl_voice_room_admin) as SmartRefreshLayout?
            if (refreshLayout != null)
                return RefreshRecyclerBinding(
                    view as ConstraintLayout,
                    recyclerView,
                    refreshLayout
                )

            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.srl_voice_room_admin)
            )
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerview)
        )
    }
}
