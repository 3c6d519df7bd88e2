/*
 * Hosts three follow-list pages in a ViewPager2 under a TabLayout and styles the selected tab.
 * initViews builds the page list and the title list in matching order, hands the pages to a state
 * adapter on the child fragment manager, and links tabs to pages through a TabLayoutMediator. A
 * selection listener restyles each tab's custom view as it gains or loses selection. onDestroyView
 * detaches the mediator, the listener and the adapter and empties both lists, so the next view
 * build starts from nothing.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.lantaren.binding.TabPagerBinding4
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.FragmentListStateAdapter
import com.example.common.utils.ColorUtils
import com.example.common.widget.GradientTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lantaren.base.BaseFragment

class MainVoiceFollowFragment : BaseFragment<TabPagerBinding4>() {

    /**
     * Null until initViews attaches it and again after onDestroyView detaches it.
     */
    var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * String resource IDs of the tab titles, indexed like fragments.
     */
    val tabTitles = ArrayList<Int>()
    val fragments = ArrayList<Fragment>()

    override fun inflateBinding(inflater: LayoutInflater): TabPagerBinding4 {
        val view = inflater.inflate(R.layout.lantaren_fragment_main_voice_follow, null, false)
        var id = R.id.mi_main_voice_room_follow
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
        if (tabLayout != null) {
            id = R.id.viewpager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, id)
            if (pager != null) {
                return TabPagerBinding4(view as ConstraintLayout, tabLayout, pager)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadData() {
    }

    override fun initViews() {
        // 确保 Fragment 列表正确初始化
        fragments.add(MainVoiceFollowListFragment.newInstance(1))
        fragments.add(MainVoiceFollowListFragment.newInstance(2))
        fragments.add(MainVoiceFollowListFragment.newInstance(3))

        tabTitles.add(R.string.lantaren_home_tab_my_room)
        tabTitles.add(R.string.lantaren_home_tab_followed)
        tabTitles.add(R.string.lantaren_home_tab_recently)

        // The child fragment manager and the view lifecycle tie the pages to this fragment's view
        // rather than to the activity.
        binding.pager.adapter = FragmentListStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, fragments)

        // With three titles the limit is 3, which reaches every other page, so no page is dropped
        // while swiping.
        binding.pager.offscreenPageLimit = tabTitles.size
        // attach() builds the tabs from the pager's adapter, so it must run after the adapter is
        // set above.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabs,
            binding.pager,
            LantaRenListenerAdapter(this, 0)
        ).apply { attach() }
        binding.tabs.addOnTabSelectedListener(tabSelectedListener)
    }

    override fun initListeners() {
    }

    /** [updateTabState] under the name the tab strategy uses. */
    fun bindTab(tabTitle: GradientTextView?, line: View?, isSelected: Boolean, title: String?) =
        updateTabState(tabTitle, line, isSelected, title)

    fun updateTabState(
        tabTitle: GradientTextView?,
        line: View?,
        isSelected: Boolean,
        title: String?
    ) {
        // A null title leaves the current text, which is how the selection listener calls this.
        title?.let { tabTitle?.text = it }
        // INVISIBLE rather than GONE keeps the line's space, so the tab does not shift when
        // selection changes.
        line?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        tabTitle?.textSize = if (isSelected) {
            15f
        } else {
            14f
        }
        tabTitle?.applyTextColor(
            if (isSelected) {
                ColorUtils.getColor2(R.color.color_80FFFFFF, requireContext())
            } else {
                ColorUtils.getColor2(R.color.color_80FFFFFF, requireContext())
            }, isSelected
        )

    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val customView: View? = tab.customView
            // A tab without a custom view yields nulls here, and updateTabState then changes
            // nothing.
            val tabTitle: GradientTextView? = customView?.findViewById(R.id.tab_title)
            val line: View? = customView?.findViewById(R.id.line)
            updateTabState(tabTitle, line, true, null)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val customView: View? = tab.customView
            val tabTitle: GradientTextView? = customView?.findViewById(R.id.tab_title)
            val line: View? = customView?.findViewById(R.id.line)
            updateTabState(tabTitle, line, false, null)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    override fun onDestroyView() {
        // 释放 TabLayoutMediator
        tabLayoutMediator?.detach()
        tabLayoutMediator = null

        binding.tabs.removeOnTabSelectedListener(tabSelectedListener)

        // 释放 ViewPager2 适配器
        binding.pager.adapter = null

        // 清空 Fragment 列表
        fragments.clear()
        // Without clearing, a rebuilt view would add three more pages and titles to the old ones,
        // giving six of each.
        tabTitles.clear()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Guards the index lookup while the page list is empty.
        if (fragments.size > 0) {
            val current = fragments[binding.pager.currentItem]
            // Only a page that is already resumed gets this extra, direct onResume call.
            if (current.isResumed) {
                current.onResume()
            }
        }
    }
}
