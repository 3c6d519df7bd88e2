/*
 * Turns the fragment's tab labels into bold 14sp title views for a MagicIndicator common navigator
 * that draws no indicator. Clicking a tab goes to TabClickListener. Selection state is handled by
 * a nested listener that ChatPageChangeListener hands to each title view. In its onSelected, that
 * listener stores the position on the fragment, loads the all, team or friend message list into
 * the shared adapter, and scrolls to the newest item. Every method reads the fragment's fields
 * live, so the fragment owns all state here.
 */
package com.lantaren.ui.fragment.chat

import android.content.Context
import android.graphics.Typeface
import com.emicaluclator.loancalculations.R
import com.lantaren.ui.activity.TabClickListener
import com.lantaren.utils.getResourceColor
import com.lantaren.widgets.PagerTitleTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator as TabIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as TabNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as TabTitleView

class ChatTabNavigatorAdapter(val fragment: LantaRenChatFragment) : TabNavigatorAdapter() {

    /**
     * The tab count follows dataList at call time, and getTitleView indexes the same list, so
     * index is always below this size.
     */
    override fun getCount(): Int = fragment.dataList.size

    override fun getTitleView(index: Int, context: Context): TabTitleView {
        return ChatTabTitleView(context).apply {
            setText(fragment.dataList[index])
            setNormalSize(14f)
            setSelectedSize(14f)
            setNormalColor(R.color.color_50white.getResourceColor(context))
            setSelectedColor(R.color.color_white.getResourceColor(context))
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            // Tab clicks go through TabClickListener, which gets this tab's index and the
            // fragment.
            setOnClickListener(TabClickListener(index, 6, fragment))
            // The list switch is not done by the click listener above but by
            // ChatPageChangeListener.onSelected, which is registered here through the title-view
            // callback interface.
            setInnerPagerTitleView(ChatPageChangeListener(fragment))
        }
    }

    /**
     * Returning null means the navigator draws no indicator under the tabs.
     */
    override fun getIndicator(context: Context): TabIndicator? = null

    /**
     * Bold is set again after each super call, so selected and unselected tabs keep the same
     * weight and differ only by the normal and selected colors set in getTitleView.
     */
    private class ChatTabTitleView(context: Context) : PagerTitleTextView(context) {
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
    }

    /**
     * Only onSelected acts, and the enter, leave and deselect callbacks are deliberately empty.
     */
    private class ChatPageChangeListener(private val fragment: LantaRenChatFragment) : TabTitleView {
        override fun onEnter(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
        override fun onDeselected(index: Int, totalCount: Int) {}

        /**
         * Selecting tab 1 with 20 team messages shows teamMessages and scrolls to index 19. The
         * status is set to CanAutoScrollBottom first, so later arrivals can keep the list pinned
         * to the bottom. Positions other than 0 to 2 only update the stored position, the
         * selection and the status.
         */
        override fun onSelected(position: Int, totalCount: Int) {
            fragment.currentPosition = position
            fragment.updateTabSelection(position)
            fragment.chatListStatus = LantaRenChatFragment.ChatListStatus.CanAutoScrollBottom
            when (position) {
                0 -> {
                    fragment.adapter.setMessages(fragment.allMessages)
                    fragment.binding.poolRecyclerView.scrollToPosition(fragment.allMessages.size - 1)
                }

                1 -> {
                    fragment.adapter.setMessages(fragment.teamMessages)
                    fragment.binding.poolRecyclerView.scrollToPosition(fragment.teamMessages.size - 1)
                }

                2 -> {
                    fragment.adapter.setMessages(fragment.friendMessages)
                    fragment.binding.poolRecyclerView.scrollToPosition(fragment.friendMessages.size - 1)
                }
            }
        }
    }
}
