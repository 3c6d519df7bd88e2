/*
 * Each instance is bound to one tab index at construction and forwards every click to
 * bar.selectTab with the matching TabIds value and true; index 1 calls UnreadMineEvent.abzjqhgw
 * before selecting.
 */
package com.selrevik.module_login.widget

import android.view.View
import com.example.common.event.UnreadMineEvent
import constant.TabIds

/** 底部 tab 点击：0 聊天，1 我的，2 房间，其余为游戏。 */
class TabClickListener(private val bar: MainBottomTabBar,
                       private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> bar.selectTab(TabIds.CHAT, true)
            1 -> {
                UnreadMineEvent.abzjqhgw()
                bar.selectTab(TabIds.MINE, true)
            }

            2 -> bar.selectTab(TabIds.ROOM, true)
            else -> bar.selectTab(TabIds.GAME, true)
        }
    }

}
