/*
 * Feeds paging requests to the share-to-recent-contact presenter. Refresh calls
 * loadRecentContacts(true) and load-more calls loadRecentContacts(false). No count from the
 * adapter is passed, unlike the friend list.
 */
package com.selrevik.module_main.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selrevik.module_main.present.ShareToRecentContactPresenter

class ShareRecentContactListener(private val fragment: ShareRecentContactFragment) : BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener2 {



    /**
     * The fragment's presenter must be a ShareToRecentContactPresenter, or this cast throws
     * ClassCastException when the refresh fires.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (fragment.presenter as ShareToRecentContactPresenter).loadRecentContacts(true)
    }

    override fun onLoadMoreRequested() {
        (fragment.presenter as ShareToRecentContactPresenter).loadRecentContacts(false)
    }
}
