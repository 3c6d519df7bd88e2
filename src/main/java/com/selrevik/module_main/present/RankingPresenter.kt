package com.selrevik.module_main.present

import mvp.BasePresenter
import contract.FragmentGameRoomBinding

/**
 * Adds no members; it only binds BasePresenter to a FragmentGameRoomBinding view.
 */
class RankingPresenter(rankingView: FragmentGameRoomBinding) : BasePresenter<FragmentGameRoomBinding>(rankingView)
