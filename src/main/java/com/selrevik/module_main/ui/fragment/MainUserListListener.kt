/*
 * Handles the events of the user list fragment. A row tap opens that user's profile, and a tap on
 * the video button sends a greeting. Pull-to-refresh and load-more ask the presenter for the list,
 * with true for a fresh first page and false for the next page. Every handler reads the fragment's
 * adapter, presenter, homeIndex and placeholder at the moment it runs.
 */
package com.selrevik.module_main.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.module_net.http.RetrofitManager
import com.netease.nimlib.m.ScreenHelpers
import com.selrevik.module_main.present.MainUserListPresent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

/**
 * 用户列表事件监听器
 */
class MainUserListListener(
    private val mainUserListFragment: MainUserListFragment
) : BaseQuickAdapter.OnItemViewClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter data directly. A null adapter or user does nothing.
        val user = mainUserListFragment.adapter?.data?.get(position)?.user
        if (user != null) {
            ScreenHelpers.route("/module_main/activity/otherUserIfo")
                .withString("userId", user.getId())
                .withSerializable("userBean", user)
                .navigation()
        }
    }

    override fun onMemberChildClick(position: Int, view: View) {
        // Of all the child views, only imgStartVideo is handled.
        if (view.id == R.id.imgStartVideo) {
            val user = mainUserListFragment.adapter?.data?.get(position)?.user
            // A selected button sends nothing, so a user is not greeted again from the same
            // button.
            if (user != null && !view.isSelected) {
                RetrofitManager.api.greetUser(user.getId())
                    .subscribeWithClickGuard(OnlineUserSelectedCallback(view))
                    .addTo((mainUserListFragment.presenter as MainUserListPresent).compositeDisposable)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        (mainUserListFragment.presenter as MainUserListPresent).loadUserList(mainUserListFragment.homeIndex, mainUserListFragment.placeholder, true)
    }

    override fun onLoadMoreRequested() {
        (mainUserListFragment.presenter as MainUserListPresent).loadUserList(mainUserListFragment.homeIndex, mainUserListFragment.placeholder, false)
    }
}
