/*
 * Shows users in a two-column grid. Requests go through
 * MainFollwingUserListPresent.getPostList(page, keyword), and results come back through
 * onUsersLoaded. page holds the loaded item count, so 0 replaces the list and any other value
 * appends to it. The first load starts from onLazyLoad when home_index is 1, or from
 * setUserVisibleHint once the view exists. The loaded flag stops a second initial request.
 * FollowingUserListListener receives clicks, child clicks, load-more and refresh.
 */
package com.selrevik.module_main.ui.fragment

import mvp.BasePresenter
import contract.MainUserListView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.model2.UserListResponse
import app.ui.binding.MainUserListBinding
import com.blankj.utilcode.util.NetworkUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.example.common.event.KeyedValue
import com.selrevik.module_main.present.MainFollwingUserListPresent
import com.selrevik.module_main.ui.adapter.MainFollwingUserListAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainFollowingUserListFragment : BaseLazyFragment<BasePresenter<*>, ViewBinding>(), MainUserListView {
    /**
     * Other methods cast presenter to MainFollwingUserListPresent, so this must return that type.
     */
    override fun createPresenter(): BasePresenter<*> = MainFollwingUserListPresent(this)

    /**
     * Sent unchanged with every request.
     */
    val keyword = ""
    /**
     * 当前的首页的下标
     */
    private var homeIndex = 0

    var adapter: MainFollwingUserListAdapter? = null

    // Offset of the next request: the number of items already loaded
    var page = 0

    /**
     * 加载更多的监听
     */
    private lateinit var retryListener: FollowingUserListListener

    /**
     * 注意防止多次加载
     */
    private var loaded = false
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Subscribed on the main thread but takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(keyedValue: KeyedValue<*>?) {
    }

    override fun onLazyLoad() {
        // Only home index 1 loads here; other tabs wait for setUserVisibleHint.
        if (homeIndex == 1) {
            loaded = true
            (presenter as MainFollwingUserListPresent).getPostList(page, keyword)
        }
    }

    override fun initData() {
        // A missing key gives 0, so onLazyLoad will not load.
        arguments?.let {
            homeIndex = it.getInt("home_index", 0)
        }
        retryListener = FollowingUserListListener(this)
        adapter = MainFollwingUserListAdapter()
        adapter?.setOnItemClickListener(FollowingUserListListener(this))
        adapter?.setOnItemChildClickListener(FollowingUserListListener(this))
        val layoutManager = GridLayoutManager(context, 2)
        (binding as MainUserListBinding).userList.layoutManager = layoutManager
        // Load-more is attached to the RecyclerView before the adapter is set on it.
        adapter?.setOnLoadMoreListener(retryListener, (binding as MainUserListBinding).userList)
        adapter?.setEnableLoadMore(true)
        (binding as MainUserListBinding).userList.adapter = adapter
        (binding as MainUserListBinding).refreshLayout.setOnRefreshListener(FollowingUserListListener(this))

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return MainUserListBinding.inflate(inflater, container)
    }

    override fun onUsersLoaded(userListResponse: UserListResponse?) {
        (binding as MainUserListBinding).refreshLayout.finishRefresh(true)
        if (userListResponse != null) {
            if (page == 0) {
                adapter?.setNewData(userListResponse.list)
                // The empty view is set only when the first page is an empty list. A null list
                // does not match size == 0.
                if (userListResponse.list?.size == 0) {
                    adapter?.setEmptyView(R.layout.view_empty, (binding as MainUserListBinding).userList)
                }
            } else {
                userListResponse.list?.let {
                    adapter?.addData(it)
                }
            }
            // When hasMore is false, load-more ends for good.
            if (userListResponse.hasMore) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd()
            }
            adapter?.let {
                // Example: two pages of 20 make page 40, the offset of the next request.
                page = it.data.size
            }
        } else {
            // A null response is a failure. After earlier pages, the footer is removed.
            if (page != 0) {
                adapter?.removeAllFooterView()
            }
            // With no items at all, show the no-network view when offline and the empty view
            // otherwise.
            if (adapter?.data?.size == 0) {
                if (NetworkUtils.isConnected()) {
                    adapter?.setEmptyView(R.layout.view_empty, (binding as MainUserListBinding).userList)
                } else {
                    adapter?.setEmptyView(R.layout.view_no_net, (binding as MainUserListBinding).userList)
                }
            }
            adapter?.let {
                // page stays at the current count, so a retry asks for the same offset.
                page = it.data.size
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Needs the view to exist and the fragment to be added. The loaded flag skips this if
        // onLazyLoad already loaded.
        if (isVisibleToUser && view != null && isAdded && !loaded) {
            loaded = true
            (presenter as MainFollwingUserListPresent).getPostList(page, keyword)
        }
    }

}
