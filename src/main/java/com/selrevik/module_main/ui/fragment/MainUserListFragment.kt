/*
 * Shows a two-column grid of users that MainUserListPresent refreshes and pages through showUsers.
 * initData reads home_index, wires MainUserListListener instances for taps, load-more and
 * pull-to-refresh, and for male users makes the seventh cell span both columns. On refresh, the
 * same male check inserts a tab item at index 6 so that this full-width cell holds it. The first
 * load is an autoRefresh, started either by onLazyLoad on home index 5 or by the first visible
 * hint, and hasRequestedData keeps it to once.
 */
package com.selrevik.module_main.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.example.common.event.KeyedValue
import com.example.module_net.response.UserBean
import com.selrevik.module_main.present.MainUserListPresent
import com.selrevik.module_main.ui.adapter.MainUserListAdapter
import app.ui.binding.MainUserListBinding
import contract.UserListView
import app.model2.ItemListPage
import mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainUserListFragment : BaseLazyFragment<BasePresenter<*>, MainUserListBinding>(), UserListView {
    override fun createPresenter(): BasePresenter<*> = MainUserListPresent(this)

	/**
	 * Turns on event bus registration in the base fragment so that receiverEvent gets KeyedValue
	 * events on the main thread.
	 */
	override fun isEventBusEnabled(): Boolean {
		return true
	}

	var itemClickListener: MainUserListListener? = null
	var childClickListener: MainUserListListener? = null
	var loadMoreListener: MainUserListListener? = null
	var adapter: MainUserListAdapter? = null

	val placeholder = ""

	var hasRequestedData = false

	var homeIndex = 0

	override fun onLazyLoad() {
        // Only home index 5 loads here; marking hasRequestedData stops setUserVisibleHint from
        // starting a second refresh.
        if (homeIndex == 5) {
            hasRequestedData = true
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun initData() {
        arguments?.let {
            homeIndex = it.getInt("home_index", 0)
        }
        itemClickListener = MainUserListListener(this)
        childClickListener = MainUserListListener(this)
        loadMoreListener = MainUserListListener(this)

		val layoutManager = GridLayoutManager(context, 2)
        val userBean = UserBean.getUserBean()
        // The lookup is chosen once here, so the user's gender at this moment decides the grid
        // shape.
        if (userBean?.isMale() == true) {   //第七个item占2列
            layoutManager.setSpanSizeLookup(MainUserListSpanSizeLookup())
        }
        binding.userList.layoutManager = layoutManager
        adapter = MainUserListAdapter().apply {
            setOnItemClickListener(itemClickListener)
            setOnItemChildClickListener(childClickListener)
            setOnLoadMoreListener(loadMoreListener, binding.userList)
            setEnableLoadMore(true)

        }
        binding.userList.adapter = adapter

        val listener = MainUserListListener(this)
        binding.refreshLayout.setOnRefreshListener(listener)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MainUserListBinding = MainUserListBinding.inflate(inflater,container)

	override fun showUsers(isRefresh: Boolean, itemListPage: ItemListPage?) {
		binding.refreshLayout.finishRefresh(true)

		if (itemListPage != null) {
			if (isRefresh) {
				// Example: a refresh page of 10 users for a male user becomes 11 items, with the
				// tab item at index 6, which MainUserListSpanSizeLookup draws across both columns;
				// 6 or fewer users get no tab item.
				itemListPage.list?.let { itemList ->
					if (itemList.size > 6) {
					//第七个位置插入占两列的条目
						val userBean = UserBean.getUserBean()
						if (userBean?.isMale() == true) {
							val tabUserItem = ItemListPage.TabUserItem().apply {
								setIsTab()
							}
							itemList.add(6, tabUserItem)
						}

					}
				}
				adapter?.setNewData(itemListPage.list)
				if (itemListPage.list?.size == 0) {
					// 无数据
					adapter?.setEmptyView(binding.userList, R.layout.view_empty)
				}
			} else {
				// Later pages are appended as they arrive and get no tab item.
				itemListPage.list?.let { adapter?.addData(it) }
			}

			if (itemListPage.hasMore == true) {
				adapter?.loadMoreComplete()
			} else {
				adapter?.loadMoreEnd()
			}
		} else {
			// melmerex runs only when a later page fails, not a refresh.
			if (!isRefresh) {
				adapter?.loadMoreFail()
			}

			// Only an empty list gets an empty view; when earlier rows exist, a failure leaves
			// them on screen.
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
		}
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		if (isVisibleToUser && view != null && isAdded && !hasRequestedData) {
			hasRequestedData = true
			binding.refreshLayout.autoRefresh()
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun receiverEvent(data: KeyedValue<*>) {
	}

	/**
	 * Every position spans one of the two columns except position 6, which spans both.
	 */
	class MainUserListSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
		override fun getSpanSize(position: Int): Int {
			if (position == 6) {
				return 2
			}
			return 1
		}
	}
}
