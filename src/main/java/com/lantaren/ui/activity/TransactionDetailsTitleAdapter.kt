/*
 * Builds the MagicIndicator tabs for the transaction details screen. Each title is a
 * TransactionDetailsTitleView, bold when selected, wrapped in a BadgePagerTitleView so a badge can
 * be attached to it. A single 16 dp theme-coloured line underlines the selected tab. Title clicks
 * go to TabClickListener with the tab index and the fixed value 0.
 */
package com.lantaren.ui.activity

import android.content.Context
import android.graphics.Typeface
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.lantaren.utils.getResourceColor
import com.lantaren.widgets.PagerTitleTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

/**
 * Transaction detail tabs. titleResIds holds string resource ids, which are resolved with getString
 * for each title.
 */
class TransactionDetailsTitleAdapter(private val activity: TransactionDetailsActivity) :
    CommonNavigatorAdapter() {
    override fun getTitleView(index: Int, context: Context): IPagerTitleView {
        val badgePagerTitleView = BadgePagerTitleView(context)
        val simplePagerTitleView = TransactionDetailsTitleView(context).apply {
            text = activity.getString(activity.titleResIds[index])
            normalColor = getResourceColor(R.color.color_white, context)
            selectedColor = getResourceColor(R.color.theme_color, context)
            textSize = 16f
            setOnClickListener(TabClickListener(index, 0, activity))
        }

        // The navigator gets the badge wrapper, which passes selection callbacks on to this inner
        // view, so the bold and normal switching still happens.
        badgePagerTitleView.innerPagerTitleView = simplePagerTitleView

        // The badge sits 1 dp to the right of the title text's right edge and lines up with its
        // top edge.
        badgePagerTitleView.xBadgeRule =
            BadgeRule(BadgeAnchor.CONTENT_RIGHT, ScreenUtil.dpToPx(1f))
        badgePagerTitleView.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, 0)
        // Auto-cancel removes a badge as soon as its tab is selected.
        badgePagerTitleView.isAutoCancelBadge = true
        return badgePagerTitleView
    }

    // Shows the selected title in bold and the others in the normal style
    class TransactionDetailsTitleView(context: Context) : PagerTitleTextView(context) {
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            // A null typeface keeps the current font family and changes only the style.
            setTypeface(null, Typeface.BOLD)
        }
        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun getCount(): Int {
        return activity.titleResIds.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY fixes the line length at lineWidth rather than the title width.
            mode = LinePagerIndicator.MODE_EXACTLY
            setColors(getResourceColor(R.color.theme_color, context))
            // dpToPx yields an Int, and toFloat converts it for the indicator's float properties.
            lineHeight = ScreenUtil.dpToPx(4f).toFloat()
            roundRadius = ScreenUtil.dpToPx(4f).toFloat()
            lineWidth = ScreenUtil.dpToPx(16f).toFloat()
        }
    }
}
