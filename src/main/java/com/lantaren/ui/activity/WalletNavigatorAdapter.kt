package com.lantaren.ui.activity

import android.content.Context
import com.emicaluclator.loancalculations.R
import com.example.common.utils.dpToPx
import com.lantaren.utils.resourceColor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor

class WalletNavigatorAdapter(val activity: LantaRenWalletActivity) :
    abmphzxx.abzjqhgw_2() {
    /**
     * There is one tab per entry in tabTitles.
     */
    override fun abzjqhgw(): Int {
        return activity.tabTitles.size
    }

    override fun abushxwq(index: Int, context: Context): abmphzxx.abnsqlrm_2 {
        val commonTitle = abnxrsgl.abzjqhgw_2(context)
        val clipPagerTitleView = abdsvwza.abvqxjzf_2(context)
        // tabTitles holds string resource ids, not text.
        clipPagerTitleView.text = activity.getString(activity.tabTitles[index])
        clipPagerTitleView.normalColor =
            R.color.color_80FFFFFF.resourceColor(context)
        clipPagerTitleView.selectedColor = R.color.theme_color.resourceColor(context)
        clipPagerTitleView.textSize = 16f
        clipPagerTitleView.setPadding(20f.dpToPx(), 0, 20f.dpToPx(), 0)
        clipPagerTitleView.setOnClickListener(IndexedClickListener(index, 3, activity))
        commonTitle.innerPagerTitleView = clipPagerTitleView
        // The badge sits 1dp right of the title content's right edge, aligned with its top.
        commonTitle.xBadgeRule = abnxrsgl.abvqxjzf_2(
            BadgeAnchor.CONTENT_RIGHT,
            1f.dpToPx()
        )
        commonTitle.yBadgeRule = abnxrsgl.abvqxjzf_2(BadgeAnchor.CONTENT_TOP, 0)
        // The badge is removed once its tab is selected.
        commonTitle.isAutoCancelBadge = true
        return commonTitle
    }

    override fun abvqxjzf(context: Context): abmphzxx.abushxwq_2 {
        val indicator = abjzngiv.abzjqhgw_2(context)
        indicator.mode = 2
        indicator.setColors(
            R.color.theme_color.resourceColor(context)
        )
        // The indicator line is 19dp wide and 4dp tall. A 21dp radius exceeds half the height, so
        // the ends are fully rounded.
        indicator.lineHeight = 4f.dpToPx()
        indicator.roundRadius = 21f.dpToPx()
        indicator.lineWidth = 19f.dpToPx()
        return indicator
    }

}
