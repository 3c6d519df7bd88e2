/*
 * Handles refresh, load-more and item taps for the user list. Refresh resets page to 0, and
 * load-more sets it to the count of loaded users. Both fetch with the activity's current type.
 */
package com.selrevik.module_main.ui.activity

import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.m.ScreenHelpers

class UserListClickListener(private val activity: UserListActivity) :
    OnRefreshListener2,
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener{


    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.page = 0
        activity.viewModel.getUserList(activity.page, activity.type)
    }

    override fun onLoadMoreRequested() {
        // Page acts as an offset, for example 15 loaded users gives page 15.
        activity.page = activity.mUserAdapter.data.size
        activity.viewModel.getUserList(activity.page, activity.type)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val getData = activity.mUserAdapter.data.get(position)
        // Opens the other-user route with the tapped item's userId as its only extra.
        ScreenHelpers.route("/module_main/activity/otherUserIfo")
            .withString("userId", activity.mUserAdapter.data.get(position).userId)
            .navigation()
    }
}
