package contract

import app.model.RankCountDownResponse
import app.model2.RichListResponse
import loading.BaseLoadingView

/**
 * The charm leaderboard page (CharmListFragment) as CharmListPresent drives it: the ranked list
 * with the user's own row, and the time left in each period.
 */
interface CharmListView : BaseLoadingView {
    fun showCharmList(rank: RichListResponse?)

    fun showRankCountDown(time: RankCountDownResponse?)
}
