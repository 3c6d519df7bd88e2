/*
 * Feeds pull-to-refresh, load-more and item clicks of MainVoiceGameFragment's game list to its
 * view model. page is an item offset, not a page number: a refresh sets it to 0, and load-more
 * sets it to the count already loaded, e.g. 20 after 20 items. Both then call getGameList with it.
 */
package com.lantaren.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.utils.EnterLantaRenUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2

class MainVoiceGameListener(val gameFragment: MainVoiceGameFragment) : OnRefreshListener2, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        // The next page starts after the items already loaded
        gameFragment.page = gameFragment.gameAdapter.data.size
        val model = gameFragment.viewModel
        model.getGameList(gameFragment.page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        gameFragment.page = 0
        val model = gameFragment.viewModel
        model.getGameList(gameFragment.page)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = gameFragment.gameAdapter.data[position]
        // Null items or ids are skipped; otherwise the game id goes to checkLantaRen with an empty
        // string as its last argument.
        item?.id?.let { EnterLantaRenUtils.checkLantaRen(gameFragment.childFragmentManager,it,"") }
    }

}
