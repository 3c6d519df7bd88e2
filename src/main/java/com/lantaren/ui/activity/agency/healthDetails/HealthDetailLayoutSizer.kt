/*
 * Resizes decorative divider views on the health detail screen so they fit the content they frame.
 * It reads the views' current widths and measured text, so it has to run after those views have
 * been laid out. Mode 0 widens dividerTop to the measured followText width plus fixed padding. Any
 * other mode sets dividerFooter's height from the measured heights of signText and, when the list
 * has items, itemList.
 */
package com.lantaren.ui.activity.agency.healthDetails

import android.view.View
import android.widget.TextView
import com.emicaluclator.loancalculations.R

class HealthDetailLayoutSizer(private val activity: AgencyTwoWeeksPolicyAnchorHealthDetailActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val binding = activity.binding
                val followText: TextView = binding.followText
                val txt = followText.text.toString()
                // With empty text the divider keeps its current width instead of shrinking to
                // padding alone.
                if (txt.isNotEmpty()) {
                    val padding = activity.resources.getDimensionPixelSize(R.dimen.sw_12dp)
                    val textWidth = followText.paint.measureText(txt)
                    val paddingTxt = activity.resources.getDimensionPixelSize(R.dimen.sw_4dp)
                    val paddingSolid = activity.resources.getDimensionPixelSize(R.dimen.sw_4dp)
                    val padding6dp = activity.resources.getDimensionPixelSize(R.dimen.sw_4dp)
                    val layoutParams = binding.dividerTop.layoutParams
                    val dimenMin = activity.resources.getDimensionPixelSize(R.dimen.sw_43dp)
                    // Width is 12dp plus the text width plus three 4dp paddings, with a floor of
                    // 43dp. For example, at 1dp = 2px, 60px of text gives 24 + 60 + 8 + 8 + 8 =
                    // 108px, which is above the 86px minimum.
                    layoutParams.width = maxOf(padding + textWidth.toInt() + paddingTxt + paddingSolid + padding6dp, dimenMin)
                    binding.dividerTop.layoutParams = layoutParams
                    binding.dividerTop.requestLayout()
                }
            }
            else -> {
                val binding = activity.binding
                val adapter = binding.itemList.adapter
                if (adapter != null && adapter.itemCount > 0) {
                    // Measures the list at its current width with unbounded height, so
                    // measuredHeight covers every item rather than only the space the list
                    // occupies on screen.
                    binding.itemList.measure(
                        View.MeasureSpec.makeMeasureSpec(binding.itemList.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    val recyclerHeight = binding.itemList.measuredHeight

                    binding.signText.measure(
                        View.MeasureSpec.makeMeasureSpec(binding.signText.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    val dividerFooterTxt = binding.signText.measuredHeight
                    val padding12dp = activity.resources.getDimensionPixelSize(R.dimen.sw_12dp)
                    val paddingBtw = activity.resources.getDimensionPixelSize(R.dimen.sw_12dp)
                    val dimenMin = activity.resources.getDimensionPixelSize(R.dimen.sw_120dp)
                    // Height is 12dp + sign text height + two 12dp gaps + list height, with a
                    // floor of 120dp. For example, at 1dp = 2px, a 40px sign text and a 300px list
                    // give 24 + 40 + 48 + 300 = 412px.
                    val dividerHeight = padding12dp + dividerFooterTxt + paddingBtw + paddingBtw + recyclerHeight
                    val layoutParams = binding.dividerFooter.layoutParams
                    layoutParams.height = maxOf(dividerHeight, dimenMin)
                    binding.dividerFooter.layoutParams = layoutParams
                    binding.dividerFooter.requestLayout()
                } else {
                    // Without list items the footer only needs 24dp plus the sign text, and it is
                    // still at least 120dp tall.
                    binding.signText.measure(
                        View.MeasureSpec.makeMeasureSpec(binding.signText.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )

                    val dividerFooterTxt = binding.signText.measuredHeight
                    val padding24dp = activity.resources.getDimensionPixelSize(R.dimen.sw_24dp)
                    val dimenMin = activity.resources.getDimensionPixelSize(R.dimen.sw_120dp)
                    val dividerHeight = padding24dp + dividerFooterTxt
                    val layoutParams = binding.dividerFooter.layoutParams
                    layoutParams.height = maxOf(dividerHeight, dimenMin)
                    binding.dividerFooter.layoutParams = layoutParams
                    binding.dividerFooter.requestLayout()
                }
            }
        }
    }
}
