/*
 * Hosts two pages, hot games and game rooms, in a ViewPager2 linked to a TabLayout. inflateBinding
 * inflates the layout and checks both views, throwing with the resource name of the first one
 * missing. initViews fills the title and page lists in matching order, wraps the pages in a state
 * adapter and attaches a TabLayoutMediator. The mediator labels tabs through
 * HomeGameTabConfigurator, and TabSelectionStyler handles selection styling. loadData and
 * initListeners do nothing here.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabPageBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.FragmentListStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.homeGame.HomeGMViewModel

class HomeGameFragment1 : BaseFragment<TabPageBinding>() {

    /**
     * Parallel to pageFragments: entry i is the title string resource for page i, so both lists
     * must stay the same length and order.
     */
    val titleResIds = ArrayList<Int>()
    private val pageFragments = ArrayList<Fragment>()

    private val viewModel: HomeGMViewModel by activityViewModels()

    override fun inflateBinding(inflater: LayoutInflater): TabPageBinding {
        val view = inflater.inflate(R.layout.module_main_fragment_home_game1, null, false)
        val layout = view as ConstraintLayout
        // id of the view reported as missing if a lookup fails
        var missingId = R.id.tab_game
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_game)
        if (tabLayout != null) {
            missingId = R.id.vp_game
            val pager = view.findViewById<ViewPager2>(R.id.vp_game)
            if (pager != null) {
                return TabPageBinding(layout, tabLayout, pager)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Cleared first because initViews can run again when the view is recreated; otherwise add
        // would append duplicate titles and pages.
        titleResIds.clear()
        pageFragments.clear()
        // 创建tabTitle
        titleResIds.add(R.string.text_hot_game)
        titleResIds.add(R.string.text_game_rooms)
        // 创建pageItem
        pageFragments.add(HomeHotGameFragment())
        pageFragments.add(HomeGameRoomsFragment())
        // 创建Adapter
        val pageAdapter = FragmentListStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, pageFragments)
        binding.pager.adapter = pageAdapter
        // 绑定TabLayout
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            HomeGameTabConfigurator(this, 1)
        ).attach()
        binding.tabLayout.addOnTabSelectedListener(TabSelectionStyler())
    }

    override fun loadData() {

    }

    override fun initListeners() {

    }
}
