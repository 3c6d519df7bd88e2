/*
 * Serves a fixed list of fragments that already exist to ViewPager2, hosted either by an activity
 * or by a parent fragment.
 */
package com.selrevik.module_main.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentPageAdapter : FragmentStateAdapter {
    val fragments: List<Fragment>

    constructor(fragmentActivity: FragmentActivity, items: List<Fragment>) : super(fragmentActivity) {
        this.fragments = items
    }

    constructor(fragment: Fragment, items: List<Fragment>) : super(fragment) {
        this.fragments = items
    }

    /**
     * Returns the list's own instance for the position, so the list must hold one fragment per
     * page.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
