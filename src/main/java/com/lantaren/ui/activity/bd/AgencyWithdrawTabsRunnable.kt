/*
 * Runnable run against the withdraw-center activity. Type 0 asks the activity to load data for the
 * first tab, and any other type restyles every tab in the activity's tab layout. The restyling
 * reads each tab's view, so the tabs must already exist when it runs. Each tab's title comes from
 * activity.tabTitles at the same index.
 */
package com.lantaren.ui.activity.bd

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

class AgencyWithdrawTabsRunnable(private val activity: BDAgencyWithdrawCenterActivity, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // 加载初始数据 (TAB 0)
                activity.loadTabData(0)
            }
            else -> {
                activity.binding.apply {
                    val tabCount = tabLayout.tabCount

                    // 设置 tab 间距：除最后一个 tab 外，其余每个 tab 右侧加 8dp 间距
                    repeat(tabCount) { index ->
                        val tabView = tabLayout.getTabAt(index)?.view
                        if (index < tabLayout.tabCount - 1) {
                            val lp = tabView?.layoutParams as? ViewGroup.MarginLayoutParams
                            // Converts 8dp to pixels with rounding. At density 1.33 this gives
                            // 10.64 + 0.5, which truncates to 11px.
                            lp?.rightMargin = (8 * activity.resources.displayMetrics.density + 0.5f).toInt()
                            tabView?.layoutParams = lp
                        }

                        // 确保文字样式一致：粗体、无全大写，设置统一的字号
                        val textViews = mutableListOf<TextView>()
                        // Gathers the TextViews under this tab view, and each of them gets the
                        // same title and styling.
                        BDAgencyWithdrawCenterActivity.collectTextViews(tabView, textViews)
                        textViews.forEach {
                            it.isAllCaps = false
                            // tabTitles needs an entry for every tab index, or this lookup fails.
                            it.text= activity.getString(activity.tabTitles[index])
                            it.textSize = 16f
                            it.setTypeface(it.typeface, Typeface.BOLD)
                        }
                    }
                }
            }
        }
    }
}
