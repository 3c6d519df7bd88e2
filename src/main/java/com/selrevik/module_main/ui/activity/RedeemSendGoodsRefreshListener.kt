/*
 * Handles refresh and load-more for the redeem send-goods list. While searching, refresh queries
 * with type 4 and the trimmed keyword. Otherwise it uses the current tabType and no keyword.
 */
package com.selrevik.module_main.ui.activity

import app.binding2.LoginFormBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2

class RedeemSendGoodsRefreshListener(val activity: RedeemSendGoodsActivity) :
    OnRefreshListener2,
    BaseQuickAdapter.RequestLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.apply {
            page = 0
            if (searching) {
                val keyword = (mBinding as LoginFormBinding).inputField.text.toString().trim()
                viewModel.getRelationUserList(page, 4, keyword)
            } else viewModel.getRelationUserList(page, tabType, null)
        }
    }

    override fun onLoadMoreRequested() {
        activity.apply {
            // In search mode load-more ends at once, so a search never loads more than one page.
            if (searching) adapter.loadMoreEnd()
            else {
                // The number of rows already shown becomes the offset, e.g. 15 rows gives page 15.
                page = adapter.data.size
                viewModel.getRelationUserList(page, tabType, null)
            }
        }
    }
}
