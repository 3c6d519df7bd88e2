package pager

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** The mark under the current item of a [PagedAdapter]'s strip. */
typealias IndicatorItem = IPagerIndicator

/**
 * A MagicIndicator navigator adapter whose items are built by [createItemView] and whose mark is
 * built by [createIndicator].
 */
abstract class PagedAdapter : CommonNavigatorAdapter() {
    abstract fun createItemView(index: Int, context: Context): PageItem

    abstract fun createIndicator(context: Context): IndicatorItem?

    final override fun getTitleView(index: Int, context: Context): IPagerTitleView = createItemView(index, context)

    final override fun getIndicator(context: Context): IPagerIndicator? = createIndicator(context)
}

/** One item of a [PagedAdapter]'s strip, told when it is selected, deselected or scrolled past. */
interface PageItem : IPagerTitleView {
    fun select(index: Int, nexIndex: Int)

    fun deselect(index: Int, nexIndex: Int)

    fun onScrolled(index: Int, offsetPixels: Int, offset: Float, isLeft: Boolean)

    fun onScrollUpdated(index: Int, offsetPixels: Int, offset: Float, isLeft: Boolean)

    override fun onSelected(index: Int, totalCount: Int) = select(index, totalCount)

    override fun onDeselected(index: Int, totalCount: Int) = deselect(index, totalCount)

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) =
        onScrolled(index, totalCount, leavePercent, leftToRight)

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) =
        onScrollUpdated(index, totalCount, enterPercent, leftToRight)
}
