/*
 * Pages a ViewPager through the given fragment list: the count is the list's size and each
 * position returns the fragment stored there.
 */
package com.example.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListPagerAdapter(
    fm: FragmentManager,
    private val list: List<Fragment>
) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment = list[position]
    override fun getCount(): Int = list.size
}
