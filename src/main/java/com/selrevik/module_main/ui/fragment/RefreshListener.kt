package com.selrevik.module_main.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Pull-to-refresh of a chat fragment. type 2: the in-room private chat, where pulling down loads
 * older history.
 */
class RefreshListener(private val fragment: BasisChatp2pFragment, private val type: Int) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (type) {
            2 -> fragment.loadHistory()
        }
    }
}
