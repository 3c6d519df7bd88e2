/*
 * Builds the notifications screen's views in code instead of inflating a layout: a vertical column
 * with the tab indicator above a pager. initViews then fills the pager with one list fragment per
 * entry of tabTypes, and the presenter comes from createPresenter through the base class.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.common.basemvp.activity.BaseUIActivity
import com.selrevik.module_main.present.ChatListPresenter
import com.selrevik.module_main.ui.fragment.ChatNotificationListFragment
import contract.ChatListView
import net.lucode.hackware.magicindicator.MagicIndicator
import talnebex.TabPagerBinding

/**
 * The notifications screen: the interaction (type 1) and notice (type 3) lists of
 * ChatNotificationListFragment as the pages of one pager.
 */
@Route(path = "/module_mine/activity/notification")
class NotificationActivity : BaseUIActivity<ChatListPresenter, TabPagerBinding>(), ChatListView {

    companion object {
        /**
         * An index into tabTypes, so 0 opens the type 1 page.
         */
        const val initialTab = 0
    }

    /**
     * The array order is the page order, and its size is the page count.
     */
    val tabTypes = intArrayOf(1, 3)

    override fun createBinding(): TabPagerBinding {
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val indicator = MagicIndicator(this)
        val pager = ViewPager(this)
        // FragmentPagerAdapter needs the pager to have an id to host and tag its fragments.
        // generateViewId supplies a unique one.
        pager.id = View.generateViewId()
        root.addView(indicator, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        // A height of 0 with weight 1 lets the pager fill all the space below the indicator.
        root.addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return TabPagerBinding(root, indicator, null, pager)
    }

    override fun initViews() {
        val pager = (binding as TabPagerBinding).pager
        // Only the visible page is resumed. The other pages stay at most started.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabTypes.size
            // Called only when the fragment for that position is not already in the fragment
            // manager.
            override fun getItem(position: Int): Fragment = ChatNotificationListFragment.newInstance(tabTypes[position])
        }
        pager.currentItem = initialTab
    }

    override fun createPresenter(): ChatListPresenter {
        return ChatListPresenter(this)
    }
}
