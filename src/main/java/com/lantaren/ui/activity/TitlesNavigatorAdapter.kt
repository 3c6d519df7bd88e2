/*
 * Supplies MagicIndicator's CommonNavigator with one title per fragment of
 * LantaRenAdminSetActivity and a rounded line indicator. The tab count comes from fragments, while
 * each title's text comes from titles at the same index. For that reason titles must have at least
 * as many entries as fragments.
 */
package com.lantaren.ui.activity

import android.content.Context
import android.graphics.Color
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.DisplayUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab titles and line indicator for the admin settings pager.
 */
internal class TitlesNavigatorAdapter(val activity: LantaRenAdminSetActivity) : CommonNavigatorAdapter() {

    override fun getTitleView(
        index: Int,
        context: Context
    ): IPagerTitleView {
        return SimplePagerTitleView(context).apply {
            setTextSize(16f)
            setText(activity.titles[index])
            // Unselected titles are white at 0x80 alpha, about half opaque, and the selected one
            // takes the theme color.
            normalColor = Color.parseColor("#80FFFFFF")
            selectedColor = androidx.core.content.ContextCompat.getColor(context, R.color.theme_color)
            setOnClickListener(TabClickListener(index, 1, activity))
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // Mode 2 is LinePagerIndicator's fixed-width mode, so the lineWidth set below decides
            // the line's length.
            mode = 2
            setColors(activity.resources.getColor(R.color.theme_color_level2))
            // The dp values are converted through the application context. A 4 dp height and 4 dp
            // corner radius give a fully rounded bar 20 dp wide.
            lineHeight = DisplayUtils.dpToPx(BaseApplication.mContext, 4f).toFloat()
            roundRadius = DisplayUtils.dpToPx(BaseApplication.mContext, 4f).toFloat()
            lineWidth = DisplayUtils.dpToPx(BaseApplication.mContext, 20f).toFloat()
        }
    }

    override fun getCount(): Int {
        return activity.fragments.size
    }
}
