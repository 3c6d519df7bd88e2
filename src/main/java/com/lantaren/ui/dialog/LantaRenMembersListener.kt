/*
 * Drives the online member list of a LantaRenMembersDialog. Refresh reloads from 0, load more
 * continues from the view model's onlineCount, and tapping a member opens that user's card and
 * closes the list.
 */
package com.lantaren.ui.dialog

import android.view.View
import androidx.fragment.app.DialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.basemvvm.AppRouter
import com.net.retrofit.bean.LantaRenInfoBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as OnRefreshListener2

/** Refresh, load-more and item-click callbacks for the member list of [LantaRenMembersDialog]. */
class LantaRenMembersListener(@JvmField val dialog: LantaRenMembersDialog) : OnRefreshListener, OnRefreshListener2, BaseQuickAdapter.OnItemClickListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        dialog.membersViewModel.fetchOnlineMembers(0)
    }

    /**
     * The next request starts from onlineCount instead of 0.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val viewModel = dialog.membersViewModel
        viewModel.fetchOnlineMembers(viewModel.onlineCount)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = dialog.getMembersAdapter().data[position]
        // The id is read from a User built out of the tapped item's fields; a null id shows
        // nothing and leaves the list open.
        val uid = LantaRenInfoBean.User(
            item.avatar,
            null,
            item.userId,
            item.nickname,
            item.levelPicList,
            null, null, null, null, null, null
        ).id
        if (uid != null) {
            val fm = dialog.parentFragmentManager
            // Skips a second card when one tagged LantaRenCardDialog is already added, so repeated
            // taps show one card; the list still closes.
            if (fm.findFragmentByTag("LantaRenCardDialog")?.isAdded != true) {
                val dialogFragment = AppRouter.loadWithString("/module_lantaren/dialog/userCard", "userId", uid,
                    "null cannot be cast to non-null type androidx.fragment.app.DialogFragment") as DialogFragment
                dialogFragment.show(fm, "LantaRenCardDialog")
            }
            dialog.dismissAllowingStateLoss()
        }
    }
}
