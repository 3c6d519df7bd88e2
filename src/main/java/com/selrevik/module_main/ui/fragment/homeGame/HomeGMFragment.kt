/*
 * Hosts a two-tab pager: initViews fills titleIds and fragments with a game list page and a
 * main-type HomeActivityFragment, and loadData then wires them into a ViewPager2 adapter and a
 * TabLayoutMediator. A tab-selection listener restyles each tab's custom view through
 * updateTabStyle, switching its font and selection background. onDestroyView undoes this wiring
 * before the view goes away. inflateBinding builds the binding by hand and checks each required
 * child in turn.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.FragmentListStateAdapter
import com.example.common.widget.StatusBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lantaren.base.BaseFragment
import databinding.ModuleMainFragmentHomeGameBinding
import androidx.viewbinding.ViewBindings

class HomeGMFragment : BaseFragment<ModuleMainFragmentHomeGameBinding>() {

    /**
     * Kept so onDestroyView can detach it; null before loadData and after teardown.
     */
    private var mediator: TabLayoutMediator? = null
    val titleIds = ArrayList<Int>()
    private val fragments = ArrayList<Fragment>()

    override fun loadData() {
        // Reads fragments and titleIds, so initViews must have filled them before loadData runs.
        binding.viewPager.adapter = FragmentListStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, fragments)
        // With two titles the limit is 2, so both pages stay created off screen and switching tabs
        // does not rebuild them.
        binding.viewPager.offscreenPageLimit = titleIds.size
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, HomeGameTabConfigurator(this, 0))
        mediator?.attach()
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    override fun initViews() {
        // Clearing first keeps tabs and pages from doubling when the view is created again.
        titleIds.clear()
        fragments.clear()
        titleIds.add(R.string.text_top_game_title)

        fragments.add(GameListTopFragment())

        titleIds.add(R.string.text_top_activity_title)

        val mainActivityFragment = HomeActivityFragment()
        val bundle = Bundle()
        // "key_type" and 1 match HomeActivityFragment's private KEY_TAB_TYPE and TAB_TYPE_MAIN, so
        // they are written here as literals.
        bundle.putInt("key_type", 1)
        mainActivityFragment.arguments = bundle
        fragments.add(mainActivityFragment)
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val customView = tab.customView
            // Both lookups give null when the tab has no custom view; updateTabStyle then skips
            // the missing views.
            val tabTitle = customView?.findViewById<TextView>(R.id.tab_title)
            val selectBackground = customView?.findViewById<ImageView>(R.id.select_background)
            updateTabStyle(tabTitle, selectBackground, true, null)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val customView = tab.customView
            val tabTitle = customView?.findViewById<TextView>(R.id.tab_title)
            val selectBackground = customView?.findViewById<ImageView>(R.id.select_background)
            updateTabStyle(tabTitle, selectBackground, false, null)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    override fun initListeners() {
    }
    /**
     * A non-null name replaces the title text, and null keeps it. Selected tabs get the medium
     * serif font and a visible background; other tabs get the regular font and no background.
     */
    fun updateTabStyle(title: TextView?, background: ImageView?, isSelect: Boolean, name: String?) {
        title?.apply {
            if (name != null) {
                text = name
            }
            // Resources.getFont needs API 26 (O); older devices use the bold or normal default
            // typeface instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                typeface = this@HomeGMFragment.resources.getFont(
                    if (isSelect) {
                        R.font.noto_serif_medium
                    } else {
                        R.font.noto_serif_regular
                    }
                )
            } else {
                typeface = Typeface.defaultFromStyle(
                    if (isSelect) {
                        Typeface.BOLD
                    } else {
                        Typeface.NORMAL
                    }
                )
            }
            invalidate()
        }

        background?.apply {
            // GONE, not INVISIBLE, so an unselected tab's background takes no space.
            visibility = if (isSelect) View.VISIBLE else View.GONE
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ModuleMainFragmentHomeGameBinding {
        val view = inflater.inflate(R.layout.module_main_fragment_home_game, null, false)
        val layout = view as ConstraintLayout
        // id tracks the child currently being looked up, so the exception names the first one that
        // is missing.
        var id = R.id.discover_tab
        val tabLayout = ViewBindings.findChildViewById(view, R.id.discover_tab) as TabLayout?
        if (tabLayout != null) {
            id = R.id.discover_viewpager
            val viewPager = ViewBindings.findChildViewById(view, R.id.discover_viewpager) as ViewPager2?
            if (viewPager != null) {
                id = R.id.status_main_game
                // The status bar view is only checked for presence and is not passed to the
                // binding.
                if ((ViewBindings.findChildViewById(view, R.id.status_main_game) as StatusBarView?) != null) {
                    return ModuleMainFragmentHomeGameBinding(layout, tabLayout, viewPager)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        // This teardown runs before super.onDestroyView while binding is still in use, so the tab
        // layout and pager drop this fragment's listener and child pages.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        binding.viewPager.adapter = null
        fragments.clear()
        titleIds.clear()
        super.onDestroyView()
    }
}
