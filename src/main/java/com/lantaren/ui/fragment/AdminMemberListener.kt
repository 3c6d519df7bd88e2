/*
 * Feeds the admin member list's pull-to-refresh, load-more and row-button events into the
 * fragment's view model. Both loads pass fragment.itemCount as the offset, and refresh first sets
 * it to 0 so the list is fetched again from the top.
 */
package com.lantaren.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as OnRefreshListener2

class AdminMemberListener(
    val fragment: LantaRenAdminSetByMemberFragment
) : OnRefreshListener,
    OnRefreshListener2,
    BaseQuickAdapter.OnItemViewClickListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.itemCount = 0
        fragment.viewModel.loadMembers(fragment.itemCount)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.viewModel.loadMembers(fragment.itemCount)
    }

    override fun onMemberChildClick(position: Int, clickView: View) {
        val member = fragment.memberAdapter.users[position]
        // Clicks on any other child view of the row are ignored.
        if (clickView.id == R.id.btn_setting) {
            // The flag is set on the adapter's own list item, so notifyItemChanged redraws the row
            // from this changed member.
            member.manager = true
            fragment.viewModel.updateAdmin(fragment, member)
            fragment.memberAdapter.notifyItemChanged(position)
        }
    }
}
