/*
 * Handles the call-record list's pull-to-refresh, load-more and avatar taps by working directly on
 * the fragment's adapter data and its page field. Refresh and load-more both store the page first
 * and then pass that same stored value to the presenter's loadCallsList.
 */
package com.selrevik.module_main.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.netease.nimlib.m.ScreenHelpers
import com.selrevik.module_main.present.CallsPresent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 通话记录列表事件监听器
 */
class CallsFragmentListener(
    val callsFragment: CallsFragment
): OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemViewClickListener{
    override fun onMemberChildClick(position: Int, view: View) {
        //页面点击事件
        val id = view.id
        when(id){
            R.id.civCallRecordAvatar->{
                // Rows without a user open nothing, and the later non-null assertion on user
                // depends on this early return.
                if(null==callsFragment.adapter.data[position].user){
                    return
                }
                ScreenHelpers.route("/module_main/activity/otherUserIfo")
                    .withSerializable(
                        "userBean",
                        callsFragment.adapter.data[position].user
                    )
                    .withString("userId", callsFragment.adapter.data[position].user!!.getId())
                    .navigation()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        callsFragment.page = 0
        (callsFragment.presenter as CallsPresent).loadCallsList(callsFragment.page)
    }

    override fun onLoadMoreRequested() {
        // The page is set to the number of rows already loaded, so it is an offset rather than a
        // page index: with 20 rows shown, the next request starts from 20.
        callsFragment.page = callsFragment.adapter.data.size
        (callsFragment.presenter as CallsPresent).loadCallsList(callsFragment.page)
    }
}
