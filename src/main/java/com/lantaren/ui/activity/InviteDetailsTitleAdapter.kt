/*
 * Builds the MagicIndicator tab strip for the invite details screen: one PagerTitleTextView per
 * entry of activity.titleResIds, plus one gradient underline. The navigator reads getCount for the
 * number of tabs and calls getTitleView per index, so every index it passes must exist in
 * titleResIds. Each title sends its clicks to TabClickListener with its own index and the fixed
 * value 2.
 */
package com.lantaren.ui.activity

import android.content.Context
import android.graphics.Color
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.example.common.widget.GradientLineIndicator
import com.lantaren.utils.getResourceColor
import com.lantaren.widgets.PagerTitleTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Tab titles and the underline indicator. Both the tab count and the title text come from
 * activity.titleResIds.
 */
class InviteDetailsTitleAdapter(private val activity: LantaRenInviteDetailsActivity) :
    CommonNavigatorAdapter() {

    override fun getTitleView(index: Int, context: Context): IPagerTitleView {
        return PagerTitleTextView(context).apply {
            setText(activity.titleResIds[index])
            // Normal and selected sizes are equal, so selection changes only the colour and never
            // the text size.
            normalSize = 16f
            selectedSize = 16f
            normalColor = getResourceColor(R.color.color_white, context)
            selectedColor = getResourceColor(R.color.theme_color, context)
            setOnClickListener(TabClickListener(index, 2, activity))
        }
    }

    override fun getCount(): Int {
        return activity.titleResIds.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return GradientLineIndicator(context).apply {
            // MODE_EXACTLY makes the line use lineWidth, here 20 dp, instead of stretching to the
            // title width.
            mode = LinePagerIndicator.MODE_EXACTLY
            // Start and end colours are the same, so the gradient draws as one solid colour.
            startColor = Color.parseColor("#1369C2")
            endColor = Color.parseColor("#1369C2")
            lineHeight = ScreenUtil.dpToPx(4f)
            roundRadius = ScreenUtil.dpToPx(20f)
            lineWidth = ScreenUtil.dpToPx(20f)
        }
    }
}
