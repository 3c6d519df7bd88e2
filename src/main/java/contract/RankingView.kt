package contract

/**
 * The leaderboard screen (RankingActivity) as RankingPresenter holds it; its pages load their own
 * lists.
 */
interface RankingView
