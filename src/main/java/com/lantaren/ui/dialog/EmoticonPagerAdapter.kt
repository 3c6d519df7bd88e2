/*
 * Pages the emoticon categories. Each item is a rounded square image loaded from categoryUrl,
 * wrapped in a FrameLayout that acts as the PageItem, with an optional VIP badge over it. The
 * pager's select and deselect calls toggle the image's selected state. A tap hands the item's
 * index to EmoticonClickListener together with the dialog. No indicator is supplied.
 */
package com.lantaren.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import pager.IndicatorItem
import pager.PageItem
import pager.PagedAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.example.common.utils.loadImage
import com.net.retrofit.bean.EmoticonsResponse
import com.lantaren.ui.activity.EmoticonClickListener
import com.lantaren.widgets.SquareImageView2

class EmoticonPagerAdapter(
    val emoticons: ArrayList<EmoticonsResponse>,
    private val dialog: LantaRenEmoticonsDialog
) : PagedAdapter() {

    override fun getCount(): Int {
        return emoticons.size
    }

    /**
     * index must be below emoticons.size, or the list lookups below throw.
     */
    override fun createItemView(index: Int, context: Context): PageItem {

        val emoticon = SquareImageView2(
            context, scale = 0.11f, percentageDimens = 0.125f, cornerRadius = ScreenUtil.dpToPx(16f)
        ).apply {
            setBackgroundResource(R.drawable.bg_emoticons_image)
            loadImage(this, emoticons[index].categoryUrl)
        }

        // select and deselect ignore their indexes and only flip isSelected on the image; the
        // scroll callbacks do nothing.
        val emoticonLayout = object : FrameLayout(context), PageItem {
            override fun select(index: Int, nexIndex: Int) {
                emoticon.isSelected = true
            }

            override fun deselect(index: Int, nexIndex: Int) {
                emoticon.isSelected = false
            }

            override fun onScrolled(
                index: Int,
                offsetPixels: Int,
                offset: Float,
                isLeft: Boolean
            ) {

            }

            override fun onScrollUpdated(
                index: Int,
                offsetPixels: Int,
                offset: Float,
                isLeft: Boolean
            ) {

            }

        }

        // Each side is 11% of getScreenWidth() treated as dp, so 360 gives 39.6 before dpToPx.
        emoticonLayout.layoutParams = FrameLayout.LayoutParams(
            ScreenUtil.dpToPx(ScreenUtil.getScreenWidth() * 11f / 100), ScreenUtil.dpToPx(
                ScreenUtil.getScreenWidth() * 11f / 100
            )
        )
        emoticonLayout.addView(emoticon)

        // A null or empty vipIconUrl means no badge view is added at all.
        if (!emoticons[index].vipIconUrl.isNullOrEmpty()) {
            val vipView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                loadImage(this, emoticons[index].vipIconUrl)
            }
            val vipLayoutParams = FrameLayout.LayoutParams(
                ScreenUtil.dpToPx(39f),
                ScreenUtil.dpToPx(16f),
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            ).apply {
                bottomMargin = ScreenUtil.dpToPx(0f)
                // A horizontally centered FrameLayout child is shifted by leftMargin minus
                // rightMargin, so the 39×16 dp badge moves 8 dp right in LTR and 8 dp left in RTL.
                if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                    leftMargin = ScreenUtil.dpToPx(8f)
                } else {
                    rightMargin = ScreenUtil.dpToPx(8f)
                }
            }
            emoticonLayout.addView(vipView, vipLayoutParams)
        }

        emoticonLayout.setOnClickListener(
            EmoticonClickListener(index, 4, dialog)
        )

        return emoticonLayout
    }

    /**
     * Null, so this adapter draws no indicator.
     */
    override fun createIndicator(context: Context): IndicatorItem? {
        return null
    }

}
