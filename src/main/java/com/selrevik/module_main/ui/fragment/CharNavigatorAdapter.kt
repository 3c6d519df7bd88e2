/*
 * Builds the tab titles for the char list fragment's navigator, one per entry in the fragment's
 * titles list. Each title is an inflated layout holding a text view. That view changes color and
 * turns its gradient on or off as the navigator reports selection changes. Each tab's click goes
 * to a click listener built from the tab's index, and no indicator is drawn under the tabs.
 */
package com.selrevik.module_main.ui.fragment

import android.content.Context
import android.view.View
import com.emicaluclator.loancalculations.R
import com.example.common.widget.textview.HomeMainTitleTextView
import com.lantaren.ui.activity.TabClickListener as CharClickListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as NavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator as PagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as PagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView as PagerTitleLayout

class CharNavigatorAdapter(
    private val charListFragment: CharListFragment
) : NavigatorAdapter() {
    override fun getCount() = charListFragment.titles.size
    override fun getTitleView(index: Int, context: Context): PagerTitleView {
        val pagerTitleView = PagerTitleLayout(context)
        // The layout is inflated with no parent so it can be placed into the title container
        // through setContentView below.
        val inflate = View.inflate(context, R.layout.module_char_navigator_view, null)
        val tvNavigate = inflate.findViewById<HomeMainTitleTextView>(R.id.tvNavigate)
        tvNavigate.setText(charListFragment.titles[index])

        pagerTitleView.setContentView(inflate)
        //选中和不选中变化监听
        pagerTitleView.setOnPagerTitleChangeListener(object :
            PagerTitleLayout.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                tvNavigate.setTextColor(charListFragment.resources.getColor(R.color.color_336f0bf))
                // The selected tab shows a flat color and only deselected tabs show the gradient,
                // so these two callbacks must stay mirror images of each other.
                tvNavigate.showGradient = false
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                tvNavigate.setTextColor(charListFragment.resources.getColor(R.color.color_212125))
                tvNavigate.showGradient = true
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            }
        })
        // The listener gets this tab's index and the fragment along with the fixed value 11.
        pagerTitleView.setOnClickListener(CharClickListener(index, 11, charListFragment))
        return pagerTitleView
    }

    override fun getIndicator(context: Context): PagerIndicator? {
        return null
    }
}
