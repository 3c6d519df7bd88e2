/*
 * Routes list events back into two CP dialogs: refresh sets CpRecordDialog's pageNum to 0 and
 * load-more advances it before reloading, while item clicks move InviteCpProposeDialog's token
 * selection. Each callback casts the held fragment to its dialog, so other dialog types throw.
 */
package com.lantaren.ui.dialog.cp

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.basemvp.dialog.BaseDialogFragment

/**
 * List callbacks shared by the CP dialogs: refresh and load-more for [CpRecordDialog],
 * token selection for [InviteCpProposeDialog].
 */
class CpDialogCallbacks(private val fragment: BaseDialogFragment<*>) :
    OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener {

    override fun onLoadMoreRequested() {
        (fragment as CpRecordDialog).run {
            // Advances by the items already shown: with 20 records loaded, the next load starts at
            // 20.
            pageNum = cpRecordAdapter.data.size
            loadCpRecordList()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        (fragment as CpRecordDialog).run {
            pageNum = 0
            loadCpRecordList()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (fragment as InviteCpProposeDialog).run {
            tokenAdapter.selectedPosition = position
            tokenAdapter.notifyDataSetChanged()
        }
    }
}
