/*
 * Handles refresh and load-more for the gift-recipient list. The search box decides what refresh
 * does: an empty keyword reloads the user list from offset 0, and otherwise a search runs.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import app.binding2.SearchPageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2

class ChooseTheGiftRecipientRefreshListener(val activity: ChooseTheGiftRecipientActivity) : OnRefreshListener2,
    BaseQuickAdapter.RequestLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.apply {
            val keyword = (binding as SearchPageBinding).editSearch.text.toString().trim()
            // The keyword is trimmed, so input made only of spaces counts as empty and reloads the
            // normal list.
            if (keyword.isEmpty()) {
                pageIndex = 0
                viewModel.getUserList(pageIndex, 1)
            } else {
                (binding as SearchPageBinding).textEmpty.visibility = View.GONE
                isSearching = true
                viewModel.getSearchList(keyword)
            }
        }
    }

    override fun onLoadMoreRequested() {
        activity.apply {
            // Load-more always pages the normal user list, with the row count as the offset, even
            // while a search is active.
            pageIndex = activity.mGiftAdapter.data.size
            viewModel.getUserList(pageIndex, 1)
        }
    }

}
