/*
 * Restyles a tab's custom title when the selection changes: bold 16sp when selected, normal 14sp
 * when unselected, and nothing on reselection.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import android.graphics.Typeface
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.google.android.material.tabs.TabLayout

class TabSelectionStyler : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The ?. chain skips tabs that have no custom view or no tab_title child, so those tabs
        // stay unchanged.
        tab.customView?.findViewById<TextView>(R.id.tab_title)?.apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textSize = 16f
            invalidate()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<TextView>(R.id.tab_title)?.apply {
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textSize = 14f
            invalidate()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
