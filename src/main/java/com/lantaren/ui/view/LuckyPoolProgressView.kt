/*
 * Builds a lucky-pool progress bar from stacked children: a stretched track image, a fill view, a
 * small fire image and a centered percent label. They are added in that order, so each draws above
 * the one before. The fill and fire sit at the left edge, vertically centered. The fill starts at
 * zero size, so nothing looks filled until its layout params are changed. The label starts at "0%"
 * and is also exposed as percentTextView.
 */
package com.lantaren.ui.view

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil

/** 抽奖进度条 */
class LuckyPoolProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val fillView = View(context)
    val fireView = ImageView(context)
    val percentText = TextView(context)
    /** [percentText] under the name the lucky pool fragment reads. */
    val percentTextView get() = percentText
    val fillDirection: Int = 1
    // Gap in px between the bar edge and the fill; the fill starts at the track edge.
    val progressInset: Int = 0

    init {
        val trackView = ImageView(context)

        // Children that extend past the frame's bounds are cut off at its edge.
        setClipChildren(true)

        trackView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        trackView.scaleType = ImageView.ScaleType.FIT_XY
        trackView.setImageResource(R.mipmap.lantaren_lucky_treasure_lucky_meter_track)
        addView(trackView)

        fillView.layoutParams = LayoutParams(0, 0).apply {
            // Gravity.LEFT rather than START keeps the fill anchored left in right-to-left layouts
            // too.
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
        fillView.background = ContextCompat.getDrawable(
            context, R.drawable.lantaren_bg_lucky_pool_progress_fill
        )
        addView(fillView)

        // The fire particle is a fixed 8 by 14 dp image, stretched to fit.
        fireView.layoutParams = LayoutParams(
            ScreenUtil.dpToPx(8f), ScreenUtil.dpToPx(14f)
        ).apply {
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
        fireView.scaleType = ImageView.ScaleType.FIT_XY
        fireView.setImageResource(R.mipmap.lantaren_lucky_treasure_lucky_meter_fire_particle)
        addView(fireView)

        percentText.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }
        percentText.gravity = Gravity.CENTER
        percentText.includeFontPadding = false
        percentText.setTextColor(Color.WHITE)
        // The size is set in px from an 8 dp conversion, so it follows screen density but not the
        // user's font scale.
        percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dpToPx(8f).toFloat())
        percentText.typeface = Typeface.DEFAULT_BOLD
        // Forcing LTR keeps the digits and percent sign in the same order in right-to-left
        // locales.
        percentText.textDirection = TextView.TEXT_DIRECTION_LTR
        // Shadow with radius 1, no offset, half-transparent black, behind the white text.
        percentText.setShadowLayer(1f, 0f, 0f, Color.parseColor("#80000000"))
        percentText.text = "0%"
        addView(percentText)
    }

    companion object {
        const val RTL = 0
    }
}
