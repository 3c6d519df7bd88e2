/*
 * Drives a paged list of hot games on the client side. Pull-to-refresh reloads all games through
 * the view model. Load-more fetches nothing and only widens the fragment's visibleCount window
 * over the games list it already holds, then redraws. Tapping a game row opens the match screen
 * with that game attached.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as OnRefreshListener2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

class GameListTopListener(private val fragment: GameListTopFragment) : OnRefreshListener2,
    BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.gameViewModel.getHotGamesInfo(GameListTopCallback(fragment))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more shows up to 12 more of the held games: 24 visible of 30 becomes 30, and 30 of
        // 30 stays unchanged.
        if (fragment.visibleCount < fragment.games.size) {
            fragment.visibleCount = Math.min(
                fragment.visibleCount + 12,
                fragment.games.size
            )
            fragment.updateUI()
        }
        // The load-more animation is finished even when nothing was added, and loading is disabled
        // once every game is visible.
        fragment.binding.loadMoreLayout.finishLoadMore(true)
        fragment.binding.loadMoreLayout.setEnableLoadMore(
            fragment.visibleCount < fragment.games.size
        )
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A row whose item is not a ListItem.Game makes the as? cast yield null, and the tap is
        // ignored.
        val item = fragment.hotGameAdapter.getItem(position) as? GameListTopFragment.ListItem.Game
        val game = item?.game ?: return
        ARouter.getInstance().build("/module_main/activity/game_match")
            .withSerializable("gameInfo", game)
            .navigation()
    }

}
