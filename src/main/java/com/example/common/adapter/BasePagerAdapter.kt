/*
 * Feeds a ViewPager2 from a page count and a factory that builds each position's fragment, hosted
 * by an activity or a parent fragment. Both are fixed at construction; the list form turns a
 * fragment list into its size and an index lookup.
 */
package com.example.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class BasePagerAdapter : FragmentStateAdapter {
    private val itemCount: Int
    private val fragmentFactory: (Int) -> Fragment

    constructor(
        fragmentActivity: FragmentActivity,
        itemCount: Int,
        fragmentFactory: (Int) -> Fragment
    ) : super(fragmentActivity) {
        this.itemCount = itemCount
        this.fragmentFactory = fragmentFactory
    }

    constructor(fragment: Fragment, itemCount: Int, fragmentFactory: (Int) -> Fragment) : super(
        fragment
    ) {
        this.itemCount = itemCount
        this.fragmentFactory = fragmentFactory
    }

    /**
     * Later changes to the list's length are not seen by getItemCount.
     */
    constructor(fragmentActivity: FragmentActivity, fragmentList: List<Fragment>) :
            this(fragmentActivity, fragmentList.size, { fragmentList[it] })

    override fun getItemCount() = itemCount
    override fun createFragment(position: Int) = fragmentFactory(position)
}
