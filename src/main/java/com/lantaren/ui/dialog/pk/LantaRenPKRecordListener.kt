package com.lantaren.ui.dialog.pk

import refresh.RefreshLayout
import refreshlistener.OnRefreshListener
import refreshlistener.OnRefreshListener2

class LantaRenPKRecordListener(private val dialog: LantaRenPKRecordDialog) : OnRefreshListener2, OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh restarts from offset 0.
        dialog.viewModel.value.loadRecordList(0)
    }

    // Loads the next records, starting after the ones already shown
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With 20 rows shown, this asks for records from offset 20.
        dialog.viewModel.value.loadRecordList(dialog.adapter.data.size)
    }
}
