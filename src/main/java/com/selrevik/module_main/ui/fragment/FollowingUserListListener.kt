/*
 * Handles row taps, greeting-button clicks, refresh and load-more for the followed-users list. A
 * row tap opens the profile of the user at that position, passing both the id and the user object.
 * The greeting button sends greetUser through subscribeWithClickGuard. That call takes one
 * callback holding the button, list and position, and another holding the fragment. Refresh resets
 * page to 0 before loading, while load-more reuses the current page and keyword without changing
 * them.
 */
package com.selrevik.module_main.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.module_net.http.RetrofitManager
import com.netease.nimlib.m.ScreenHelpers
import com.selrevik.module_main.present.MainFollwingUserListPresent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

class FollowingUserListListener(
    private val mainFollowingUserListFragment: MainFollowingUserListFragment
) : BaseQuickAdapter.OnItemViewClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
    OnRefreshListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // If the adapter or its data is null, the tap does nothing.
        mainFollowingUserListFragment.adapter?.data?.let { data ->
            ScreenHelpers
                .route("/module_main/activity/otherUserIfo")
                .withString("userId",data[position]?.getId())
                .withSerializable("userBean",data[position])
                .navigation()
        }
    }

    override fun onMemberChildClick(position: Int, view: View?) {
        if (view != null) {
            when(view.id){
                R.id.imgStartVideo->{
                   val data = mainFollowingUserListFragment.adapter?.data
                   // A button that is already selected sends no request, and a null adapter list
                   // skips the tap. The row at that position is asserted non-null.
                   if(data != null && !view.isSelected){
                       RetrofitManager.api.greetUser(data[position]!!.getId())
                           .subscribeWithClickGuard(
                               MainFollowingItemSelectCallback(view,
                                   data,
                                   position),
                               MainFollowingErrorCallback(mainFollowingUserListFragment))
                   }
                }
            }
        }
    }



    override fun onRefresh(refreshLayout: RefreshLayout) {
        mainFollowingUserListFragment.page = 0
        (mainFollowingUserListFragment.presenter as MainFollwingUserListPresent).getPostList(mainFollowingUserListFragment.page,mainFollowingUserListFragment.keyword)
    }
    override fun onLoadMoreRequested() {
        (mainFollowingUserListFragment.presenter as MainFollwingUserListPresent).getPostList(mainFollowingUserListFragment.page,mainFollowingUserListFragment.keyword)
    }
}
