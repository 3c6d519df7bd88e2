/*
 * Supplies the title tabs for the ranking dialog's navigator, one per entry in tabs. Each title is
 * bold, size 18 in both states, shadowed, and coloured by state. Clicks go through
 * PositionClickListener with the tab's index. No indicator line is drawn; instead, each tab shows
 * its selection by swapping its own background image.
 */
package com.lantaren.ui.dialog.pk

import android.content.Context
import android.graphics.Color
import com.emicaluclator.loancalculations.R
import com.lantaren.ui.activity.PositionClickListener
import com.lantaren.widgets.PagerTitleTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class PkRankingTabAdapter(private val tabs: List<LantaRenPKRankingDialog.PageBean>, private val dialog: LantaRenPKRankingDialog) : CommonNavigatorAdapter() {


    override fun getTitleView(index: Int, context: Context): IPagerTitleView {
        val titleView = PkRankingTabView(context)
        titleView.setText(tabs[index].titleId)
        titleView.normalSize = 18f
        titleView.selectedSize = 18f
        titleView.setBoldText(true)
        // This is one dp in pixels: at density 3 the shadow is offset 3 px right and down, with a
        // 4.2 px blur.
        val distance = context.resources.displayMetrics.density * 1.0f
        titleView.setShadowLayer(distance * 1.4f, distance, distance, Color.BLACK)
        // toInt() turns the Long literal, which is beyond Int range, into an Int with the same
        // ARGB bits.
        titleView.normalColor = 0xccab9790.toInt()
        titleView.selectedColor = 0xffffffff.toInt()
        titleView.setOnClickListener(PositionClickListener(index, 5, dialog))
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator? = null

    override fun getCount() = tabs.size

    class PkRankingTabView(context: Context) : PagerTitleTextView(context) {
        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            // The selected tab shows the tab image, and unselected tabs show none.
            background = null
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setBackgroundResource(R.mipmap.bg_pk_ranking_tab_selected)
        }
    }
}
