package contract

import app.model.RankCountDownResponse
import app.model2.RichListResponse
import loading.BaseLoadingView

/**
 * The wealth leaderboard page (WealthListFragment) as RichListPresent drives it: the ranked list
 * with the user's own row, and the time left in each period.
 */
interface RankListView : BaseLoadingView {
    fun showRichList(data: RichListResponse?)

    fun showRankCountDown(rankCountdown: RankCountDownResponse?)
}
