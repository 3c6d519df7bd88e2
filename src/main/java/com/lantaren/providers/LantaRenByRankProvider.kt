/*
 * Registered under an ARouter path, through which the leaderboards look it up to get the room list
 * page.
 */
package com.lantaren.providers

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.common.providers.IModuleLantaRenByRankProvider
import com.lantaren.ui.fragment.RoomListFragment

/** Supplies the room page of the leaderboards. */
@Route(path = "/module_lantaren/providers/rank_room")
class LantaRenByRankProvider : IModuleLantaRenByRankProvider {
    override fun init(context: Context?) {}

    /**
     * Each call builds a new fragment, and nothing is cached.
     */
    override fun getRoomListFragment(): RoomListFragment = RoomListFragment()
}
