/*
 * Feeds paging requests to the share-to-friend presenter. Refresh calls loadFriends(0), and
 * load-more passes the number of rows already in the adapter. For example, with 20 friends shown,
 * scrolling to the end calls loadFriends(20).
 */
package com.selrevik.module_main.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selrevik.module_main.present.ShareToFriendPresenter

class ShareFriendListener(private val fragment: ShareFriendFragment) : BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener2 {



    override fun onRefresh(refreshLayout: RefreshLayout) {
        (fragment.presenter as ShareToFriendPresenter).loadFriends(0)
    }

    override fun onLoadMoreRequested() {
        (fragment.presenter as ShareToFriendPresenter).loadFriends(fragment.contactAdapter.data.size)
    }
}
