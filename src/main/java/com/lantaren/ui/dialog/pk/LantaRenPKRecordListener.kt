/*
 * Drives paging of the PK record list. Pull-to-refresh reloads from offset 0. Load-more asks for
 * records starting at an offset equal to the adapter's current item count.
 */
package com.lantaren.ui.dialog.pk

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as OnRefreshListener2

class LantaRenPKRecordListener(private val dialog: LantaRenPKRecordDialog) : OnRefreshListener2, OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        dialog.viewModel.loadRecordList(0)
    }

    // Loads the next records, starting after the ones already shown
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        dialog.viewModel.loadRecordList(dialog.adapter.data.size)
    }
}
