/*
 * Square image cell sized from the screen width and padded evenly, usable as a title view in a
 * scrolling indicator. Its selected state follows the indicator's select and deselect callbacks.
 */
package com.lantaren.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as ScrollSelectable
import com.example.common.utils.ScreenUtil

class SquareImageView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    sizeRatio: Float = 1f,
    paddingRatio: Float = 0f,
    private val marginStart: Int = 0
) : ImageView(context, attrs, defStyleAttr, defStyleRes), ScrollSelectable {

    /**
     * The side is fixed when the view is built: a screen width of 1080 with sizeRatio 0.2 gives
     * 216px.
     */
    private val size: Float = ScreenUtil.getScreenWidth() * sizeRatio

    init {
        // The padding is a fraction of the side on all four edges: 216 × 0.1 gives 21px.
        val padding = (size * paddingRatio).toInt()
        setPadding(padding, padding, padding, padding)
    }

    /**
     * The emoticon strip's cell: [scale] of the screen width on a side, padded by [percentageDimens]
     * of the side. [cornerRadius] is not applied; the cell draws square corners.
     */
    constructor(context: Context, scale: Float, percentageDimens: Float, @Suppress("UNUSED_PARAMETER") cornerRadius: Int) :
        this(context, null, 0, 0, scale, percentageDimens)

    /**
     * Selection maps straight onto isSelected, so selector drawables can show the state.
     */
    override fun onDeselected(first: Int, second: Int) {
        isSelected = false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Reassigning layoutParams applies the constructor's marginStart. Parents whose params are
        // not MarginLayoutParams get no margin.
        if (layoutParams !is ViewGroup.MarginLayoutParams) return
        (layoutParams as ViewGroup.MarginLayoutParams).let {
            it.marginStart = marginStart
            layoutParams = it
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first measure pass is then overridden: the second pass forces the computed side
        // EXACTLY on both axes, whatever the parent asked for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val realCellSize = MeasureSpec.makeMeasureSpec(size.toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(realCellSize, realCellSize)
        if (layoutParams !is ViewGroup.MarginLayoutParams) return
        (layoutParams as ViewGroup.MarginLayoutParams).let {
            it.marginStart = marginStart
            layoutParams = it
        }

    }

    /**
     * Scroll progress between titles is ignored, so only the selected and deselected states are
     * shown.
     */
    override fun onLeave(first: Int, second: Int, ratio: Float, direction: Boolean) {

    }

    override fun onEnter(first: Int, second: Int, ratio: Float, direction: Boolean) {

    }

    override fun onSelected(first: Int, second: Int) {
        isSelected = true
    }
}
