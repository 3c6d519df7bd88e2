/*
 * Drives the recommended rooms list of HomeGameRoomsFragment: pull-to-refresh restarts paging at
 * 0, load-more uses the number of rooms already in the adapter as the next page value, and a tap
 * passes the room's id to the room state check.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.model.GamesRecommendListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.utils.EnterLantaRenUtils

class RoomsListener(
    private val fragment: HomeGameRoomsFragment
) : OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.page = 0
        fragment.viewModel.getGamesRecommendList(fragment.page)
    }


    override fun onLoadMoreRequested() {

        // With 30 rooms loaded, page becomes 30, so page counts items rather than pages.
        fragment.page = fragment.roomAdapter().data.size
        fragment.viewModel.getGamesRecommendList(fragment.page)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = fragment.roomAdapter().getItem(position) as GamesRecommendListBean?
        item?.id?.let {
            EnterLantaRenUtils.checkLantaRenState(
                fragment.parentFragmentManager,
                it,
                ""
            )
        }
    }
}
