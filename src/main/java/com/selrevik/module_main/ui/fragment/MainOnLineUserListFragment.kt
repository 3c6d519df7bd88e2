/*
 * Shows a paged list of online users in a vertical RecyclerView and appends each page the
 * presenter returns. initData wires the adapter's item, child, load-more and pull-to-refresh
 * listeners, which are all OnlineUserListListener instances told apart by an integer.
 * setUserVisibleHint starts the first load once the fragment is visible. The presenter then calls
 * back into showOnlineUsers, which fills or extends the adapter and stores the row count in
 * itemCount, the value the next loadOnlineUsers call receives.
 */
package com.selrevik.module_main.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.selrevik.module_main.present.MainOnLineUserListPresent
import com.selrevik.module_main.ui.adapter.MainUserOnlineListAdapter
import app.ui.binding.MainUserListBinding
import contract.OnlineUserListView
import app.model2.ItemListPage
import mvp.BasePresenter

class MainOnLineUserListFragment : BaseLazyFragment<BasePresenter<*>, MainUserListBinding>(), OnlineUserListView {
    override fun createPresenter(): BasePresenter<*> = MainOnLineUserListPresent(this)

    var itemClickListener: OnlineUserListListener? = null
    var loadMoreListener: OnlineUserListListener? = null
    var adapter: MainUserOnlineListAdapter? = null
    /**
     * Set before the first request so that later visibility changes do not request again.
     */
    var hasRequestedData = false

    /**
     * Number of rows in the adapter after the last response; zero means the next page replaces the
     * list instead of being appended to it.
     */
    var itemCount = 0

    override fun onLazyLoad() {
    }

    override fun initData() {
        arguments?.getInt("home_index", 0)!!
        itemClickListener = OnlineUserListListener(this, 1)
        loadMoreListener = OnlineUserListListener(this, 2)

        adapter = MainUserOnlineListAdapter().apply {
            setOnItemClickListener(itemClickListener)
        }
        binding.userList.layoutManager = LinearLayoutManager(context)
        binding.userList.adapter = adapter
        adapter?.setOnLoadMoreListener(loadMoreListener, binding.userList)
        adapter?.setEnableLoadMore(true)

        adapter?.apply {
            // Replaces the item click listener set when the adapter was built, so item taps reach
            // the listener created with 3.
            setOnItemClickListener(OnlineUserListListener(this@MainOnLineUserListFragment, 3))
            setOnItemChildClickListener(OnlineUserListListener(this@MainOnLineUserListFragment, 0))
        }
        binding.userList.adapter = adapter

        val listener = OnlineUserListListener(this, 4)
        binding.refreshLayout.setOnRefreshListener(listener)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MainUserListBinding = MainUserListBinding.inflate(inflater, container)

    override fun showOnlineUsers(itemListPage: ItemListPage?) {
        binding.refreshLayout.finishRefresh(true)

        if (itemListPage != null) {
            // Example: with itemCount 0, a page of 20 rows becomes the whole list and itemCount
            // becomes 20; the next page is appended, giving 40.
            if (itemCount == 0) {
                adapter?.setNewData(itemListPage.list)
                if (itemListPage.list?.size == 0) {
                    // 无数据
                    adapter?.setEmptyView(binding.userList, R.layout.view_empty)
                }
            } else {
                itemListPage.list?.let { adapter?.addData(it) }
            }

            // A hasMore of false or null ends load-more, so the footer stops requesting pages.
            if (itemListPage.hasMore == true) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd()
            }
            adapter?.let {
                itemCount = it.data.size
            }
        } else {
            // melmerex runs only when earlier rows exist.
            if (itemCount != 0) {
                adapter?.loadMoreFail()
            }

            // With no rows at all, the empty view shows the no-network layout when offline and the
            // empty layout otherwise.
            if (adapter?.data?.size == 0) {
                // 加载失败
                if (NetworkUtils.isConnected()) {
                    // 无数据
                    adapter?.setEmptyView(binding.userList, R.layout.view_empty)
                } else {
                    // 无网络
                    adapter?.setEmptyView(binding.userList, R.layout.view_no_net)
                }
            }
            adapter?.let {
                itemCount = it.data.size
            }
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view != null && isAdded && !hasRequestedData) {
            hasRequestedData = true
            (presenter as MainOnLineUserListPresent).loadOnlineUsers(itemCount)
        }
    }

}
