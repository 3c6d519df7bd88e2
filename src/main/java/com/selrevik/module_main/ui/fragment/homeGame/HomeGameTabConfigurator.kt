/*
 * Supplies custom tab views to a TabLayoutMediator for two different host fragments. For each tab,
 * item_base_tab_view is inflated against the host's tabLayout and its title is taken from the
 * host's string resource array at that position. Tab 0 is styled as selected when it is created.
 * The mediator calls onConfigureTab for each page position, so the title array needs at least as
 * many entries as there are pages.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lantaren.base.BaseFragment

/**
 * Builds the custom tab views; [kind] 0 serves [HomeGMFragment], any other value [HomeGameFragment1].
 */
class HomeGameTabConfigurator(
    private val fragment: BaseFragment<*>,
    private val kind: Int
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            0 -> {
                // A host of the wrong type fails with ClassCastException when the first tab is
                // configured.
                val gmFragment = fragment as HomeGMFragment
                val view = LayoutInflater.from(gmFragment.requireContext())
                    .inflate(R.layout.item_base_tab_view, gmFragment.binding.tabLayout, false)
                val tabTitle = view.findViewById<TextView>(R.id.tab_title)
                val backgroundView = view.findViewById<ImageView>(R.id.select_background)
                // Styling is delegated to the host, and position == 0 marks the first tab as
                // initially selected.
                gmFragment.updateTabStyle(
                    tabTitle,
                    backgroundView,
                    position == 0,
                    gmFragment.getString(gmFragment.titleIds[position])
                )
                tab.customView = view
            }

            else -> {
                val gameFragment = fragment as HomeGameFragment1
                val view = LayoutInflater.from(gameFragment.requireContext())
                    .inflate(R.layout.item_base_tab_view, gameFragment.binding.tabLayout, false)
                val tabTitle = view.findViewById<TextView>(R.id.tab_title)
                tabTitle.text = gameFragment.getString(gameFragment.titleResIds[position])
                // The first tab gets 16sp and the rest get 14sp, the same sizes TabSelectionStyler
                // applies on select and unselect.
                if (position == 0) {
                    tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tabTitle.textSize = 16f
                    tabTitle.invalidate()
                } else {
                    tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tabTitle.textSize = 14f
                    tabTitle.invalidate()
                }
                tab.customView = view
            }
        }
    }
}
