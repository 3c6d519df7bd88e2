/*
 * Gives a ViewPager2 one MicSeatPageFragment for each entry in layoutManagers, and each page gets
 * its own LayoutManager. createFragment records the fragment by index and either attaches the
 * manager or parks it, depending on whether the page's binding exists yet. It then fills in any
 * list cached in pendingLists and forwards item child clicks to onPageAction with the page index.
 */
package com.lantaren.ui.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lantaren.bean.SelectMicDataBean

/**
 * 麦位分页适配器 - 基于 ViewPager2
 */
class MicSeatPagerAdapter(
    fragmentActivity: FragmentActivity,
    val layoutManagers: List<RecyclerView.LayoutManager>
) : FragmentStateAdapter(fragmentActivity) {

    /** 分页操作回调: (pageIndex, position, member) */
    var onPageAction: ((pageIndex: Int, position: Int, member: SelectMicDataBean) -> Unit)? = null

    /** 缓存每个分页对应的 Fragment */
    val fragmentsByIndex = LinkedHashMap<Int, MicSeatPageFragment>()

    /** 缓存待填入的数据 (页面还没创建时先缓存) */
    val pendingLists = LinkedHashMap<Int, List<SelectMicDataBean>>()

    override fun getItemCount(): Int = layoutManagers.size

    override fun createFragment(position: Int): Fragment {
        val fragment = MicSeatPageFragment()
        fragment.arguments = Bundle().apply {
            putInt("page_index", position)
        }
        // A recreated page replaces the earlier entry for the same index.
        fragmentsByIndex[position] = fragment

        // 设置布局管理器
        val layoutManager = layoutManagers[position]
        // A fragment that was just constructed has no view yet, so this normally takes the else
        // branch.
        val binding = fragment.binding
        if (binding != null) {
            binding.recyclerView.layoutManager = layoutManager
        } else {
            // Fragment 视图还没创建, 缓存布局管理器
            fragment.pendingLayoutManager = layoutManager
        }
        // Detach the manager when the page view goes away so a recreated page can take it.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // A RecyclerView.LayoutManager can be attached to only one RecyclerView at a
                    // time, which is why the reference has to be cleared here.
                    fragment.binding?.recyclerView?.layoutManager = null
                }
            })
        }

        // 如果有缓存的数据, 立即填入
        pendingLists[position]?.let { fragment.setMicList(it) }

        // 设置麦位点击回调
        val selectMicAdapter = fragment.selectMicAdapter
        // position is the page index captured by this createFragment call, and itemPosition
        // indexes this page's adapter data. For example, the third seat on page 1 reports (1, 2,
        // member).
        selectMicAdapter.setOnItemChildClickListener { _, _, itemPosition ->
            onPageAction?.invoke(position, itemPosition, selectMicAdapter.data[itemPosition])
        }

        return fragment
    }
}
