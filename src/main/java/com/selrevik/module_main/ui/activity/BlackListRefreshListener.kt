/*
 * Handles pull-to-refresh, load-more and per-row button clicks for the black list screen by
 * updating the activity's state and calling its BlackListPresent. Refresh and load-more both write
 * the activity's pageIndex first and then pass that value to loadBlackList. A row click finds its
 * UserBean by its position in the adapter's data.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.module_net.response.UserBean
import com.netease.nimlib.m.ScreenHelpers
import com.selrevik.module_main.present.BlackListPresent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2
import java.io.Serializable

class BlackListRefreshListener(val activity: BlackListActivity) : OnRefreshListener2,
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemViewClickListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.apply {
            pageIndex = 0
            (activity.present as BlackListPresent).loadBlackList(pageIndex)
        }
    }

    override fun onLoadMoreRequested() {
        activity.apply {
            // Load-more uses the number of rows already shown as pageIndex, so it works as a row
            // offset: with 20 rows loaded the next request gets 20. Refresh starts again from 0.
            pageIndex = adapter.data.size
            (activity.present as BlackListPresent).loadBlackList(pageIndex)
        }
    }

    override fun onMemberChildClick(position: Int, view: View) {
        activity.apply {
            // The avatar opens the other-user route with both the id and the whole bean. The
            // remove button passes the row position and the id as a string to the presenter.
            when (view.id) {
                R.id.civAvatar -> ScreenHelpers.route("/module_main/activity/otherUserIfo")
                    .withString("userId", (adapter.data[position] as UserBean).getId())
                    .withSerializable("userBean", adapter.data[position] as Serializable)
                    .navigation()
                R.id.tvRemoveBlack -> (present as BlackListPresent).removeBlackList(
                    position,
                    (adapter.data[position] as UserBean).getId().toString()
                )
            }
        }
    }
}
