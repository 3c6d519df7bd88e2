/*
 * Builds the wallet screen's tab strip: one title per entry in the activity's tabTitles, each
 * wrapped for a badge, plus a single line indicator. Title clicks go to a TabClickListener that
 * holds the tab index and the activity.
 */
package com.lantaren.ui.activity

import android.content.Context
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.lantaren.utils.getResourceColor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

class WalletNavigatorAdapter(val activity: LantaRenWalletActivity) :
    CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return activity.tabTitles.size
    }

    override fun getTitleView(index: Int, context: Context): IPagerTitleView {
        val commonTitle = BadgePagerTitleView(context)
        val clipPagerTitleView = SimplePagerTitleView(context)
        // tabTitles holds string resource ids, resolved here for display.
        clipPagerTitleView.text = activity.getString(activity.tabTitles[index])
        clipPagerTitleView.normalColor =
            context.getResourceColor(R.color.color_80FFFFFF)
        clipPagerTitleView.selectedColor = context.getResourceColor(R.color.theme_color)
        clipPagerTitleView.textSize = 16f
        // 20dp of padding on each side spaces the tabs apart.
        clipPagerTitleView.setPadding(ScreenUtil.dpToPx(20f), 0, ScreenUtil.dpToPx(20f), 0)
        clipPagerTitleView.setOnClickListener(TabClickListener(index, 3, activity))
        commonTitle.innerPagerTitleView = clipPagerTitleView
        // The badge sits 1dp right of the title text, level with its top edge, and
        // isAutoCancelBadge removes it automatically once the tab is selected.
        commonTitle.xBadgeRule = BadgeRule(
            BadgeAnchor.CONTENT_RIGHT,
            ScreenUtil.dpToPx(1f)
        )
        commonTitle.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, 0)
        commonTitle.isAutoCancelBadge = true
        return commonTitle
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 2
        indicator.setColors(
            context.getResourceColor(R.color.theme_color)
        )
        indicator.lineHeight = ScreenUtil.dpToPx(4f).toFloat()
        // A 21dp radius is more than half of the 4dp height, so the 19dp-wide bar is drawn with
        // fully rounded ends.
        indicator.roundRadius = ScreenUtil.dpToPx(21f).toFloat()
        indicator.lineWidth = ScreenUtil.dpToPx(19f).toFloat()
        return indicator
    }

}
