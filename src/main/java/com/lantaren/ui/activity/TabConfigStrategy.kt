package com.lantaren.ui.activity

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Labels each tab from the string resource at its position in [titles]. The type is the
 * caller's id (8 = withdraw salary screen).
 */
class TabConfigStrategy(
    private val titles: List<Int>,
    private val type: Int
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(titles[position])
    }
}
