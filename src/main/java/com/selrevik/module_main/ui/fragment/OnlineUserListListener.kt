/*
 * Handles row taps, start-chat clicks, refresh and load-more for the online-user list. The type
 * given at construction changes only row taps: type 1 always opens the profile, and other types
 * open it only when the row has a user. Loading is keyed by the fragment's itemCount, which
 * refresh resets to 0 and load-more passes on unchanged. Greeting requests are added to the
 * presenter's compositeDisposable, so disposing that container also disposes them.
 */
package com.selrevik.module_main.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.module_net.http.RetrofitManager
import com.netease.nimlib.m.ScreenHelpers
import com.selrevik.module_main.present.MainOnLineUserListPresent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

/**
 * 在线用户列表事件监听器
 */
class OnlineUserListListener(
    private val onlineUserListFragment: MainOnLineUserListFragment,
    private val type:Int
) : BaseQuickAdapter.OnItemViewClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onlineUserListFragment.adapter?.data?.let { data ->
            when(type){
                //跳转查看用户信息
                1->{
                    ScreenHelpers.route("/module_main/activity/otherUserIfo")
                        //用户Id
                        .withString("userId", data[position]!!.user?.getId())
                        //用户信息
                        .withSerializable("userBean", data[position]!!.user)
                        .navigation()
                }
                //用户信息存在时跳转查看
                else->{
                    val user = data[position]?.user
                    if (user != null){
                        ScreenHelpers.route("/module_main/activity/otherUserIfo")
                            .withString("userId", user.getId())
                            .withSerializable("userBean", user)
                            .navigation()
                    }
                }
            }

        }
    }

    override fun onMemberChildClick(position: Int, view: View?) {
        if (view != null) {
            when(view.id){
                R.id.ibStartChar->{
                    val user = onlineUserListFragment.adapter?.data?.get(position)?.user
                    // A button that is already selected, or a row without a user, sends no
                    // request. Success goes to a callback holding the button and failure to one
                    // holding the fragment.
                    if (user != null && !view.isSelected){
                        RetrofitManager.api.greetUser(user.getId())
                            .subscribeWithClickGuard(
                                OnlineUserSelectedCallback(view),
                                OnlineUserErrorCallback(onlineUserListFragment)
                            )
                            .addTo((onlineUserListFragment.presenter as MainOnLineUserListPresent).compositeDisposable)
                    }
                }
            }
        }
    }



    override fun onRefresh(refreshLayout: RefreshLayout) {
        onlineUserListFragment.itemCount = 0
        (onlineUserListFragment.presenter as MainOnLineUserListPresent).loadOnlineUsers(onlineUserListFragment.itemCount)
    }

    override fun onLoadMoreRequested() {
        (onlineUserListFragment.presenter as MainOnLineUserListPresent).loadOnlineUsers(onlineUserListFragment.itemCount)
    }
}
