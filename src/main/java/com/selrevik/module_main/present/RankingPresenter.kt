package com.selrevik.module_main.present

import mvp.BasePresenter
import contract.RankingView

/**
 * Adds no members; it only binds BasePresenter to a RankingView.
 */
class RankingPresenter(rankingView: RankingView) : BasePresenter<RankingView>(rankingView)
