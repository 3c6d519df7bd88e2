package com.example.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.abclabja_2

/**
 * Returns the caller's fragment instances. The count is read from the list on every call.
 */
class FragmentListPagerAdapter(
    fm: FragmentManager,
    private val list: List<Fragment>
) : abclabja_2(fm) {
    override fun abjlthth(position: Int): Fragment = list[position]
    override fun abushxwq(): Int = list.size
}
