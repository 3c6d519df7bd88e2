/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator CommonNavigator in
 * ShareContactDialogFragment. The tab count and the titles both come from fragment.tabs, so that
 * list must hold an entry for every index the navigator asks for. Each title forwards its click,
 * along with its index, to a TabClickListener bound to the fragment.
 */
package com.selrevik.module_main.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.resolveSize
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.DisplayUtils
import com.lantaren.ui.activity.TabClickListener as TargetClickListener
import androidx.core.content.ContextCompat as ContextColors
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator as LineIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as NavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator as PagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as PagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView as ColorTitleView

public class ShareContactNavigatorAdapter(
    val fragment: ShareContactDialogFragment
) : NavigatorAdapter() {

    override fun getCount(): Int = fragment.tabs.size

    override fun getTitleView(index: Int, context: Context): PagerTitleView {
        val titleView = ColorTitleView(context).apply {
            textSize = 16f
            paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // The same padding value goes on the left and right, with none on top or bottom.
            val padding = resolveSize(BaseApplication.mContext, DisplayUtils.Companion, 30f)
            setPadding(padding, 0, padding, 0)
        }
        titleView.text = fragment.tabs[index].title
        // The title switches between normalColor and selectedColor as its tab is deselected or
        // selected.
        titleView.normalColor = Color.parseColor("#80FFFFFF")
        titleView.selectedColor = Color.parseColor("#F5C35F")
        titleView.setOnClickListener(TargetClickListener(index, 10, fragment))
        return titleView
    }

    override fun getIndicator(context: Context): PagerIndicator {
        val indicator = LineIndicator(context).apply {
            mode = 2
            // The line uses the app's theme color. Its height comes from resolveSize, and its
            // corner radius and width come from dpToPx.
            setColors(ContextColors.getColor(context, R.color.theme_color))
            lineHeight = resolveSize(BaseApplication.mContext, DisplayUtils.Companion, 2f).toFloat()
            roundRadius = DisplayUtils.dpToPx(BaseApplication.mContext, 60f).toFloat()
            lineWidth = DisplayUtils.dpToPx(BaseApplication.mContext, 30f).toFloat()
        }
        return indicator
    }
}
