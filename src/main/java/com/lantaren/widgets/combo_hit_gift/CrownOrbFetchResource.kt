/*
 * Draws two text images on demand for an animation player. The "word1" slot gets the multiplier
 * label plus the multiplier, the "word2" slot gets the win label plus the comma-formatted amount,
 * and every other slot gets null. Each image takes the same path: createTextBitmap makes a blank
 * 60dp-high bitmap and a paint, fitTextSize picks a text size that fits, and drawShadowedText
 * draws the text centred with a drop shadow. releaseResource recycles whatever bitmaps the configs
 * hold and drops the references.
 */
package com.lantaren.widgets.combo_hit_gift

import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.emicaluclator.loancalculations.R
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.ScreenUtil
import com.tencent.qgame.animplayer.mix.absllqlh_2
import java.util.Locale

class CrownOrbFetchResource(
    context: Context,
    private val multiplier: Int,
    private val winAmount: Long
) : FetchImageHolder {

    /**
     * Both labels are resolved once, at construction; winLabel carries its trailing colon so the
     * amount can follow it directly.
     */
    val multiplierLabel = context.getString(R.string.title_lucky_multiplier)
    val winLabel = context.getString(R.string.title_lucky_win) + ":"

    override fun fetchImage(config: absllqlh_2, callback: (Bitmap?) -> Unit) {
        when (config.abvqxjzf) {
            "word1" -> {
                callback(createTextBitmap(80f) { canvas, paint, bounds ->
                    val text = String.format(Locale.ENGLISH, "%s %d", multiplierLabel, multiplier)
                    fitTextSize(text, 77f, 20f, paint, bounds, 14f, 8f)
                    // The paint is centre-aligned, so 40 is the text's horizontal centre, matching
                    // half of the 80 width argument.
                    drawShadowedText(canvas, paint, text, 40f, 30f)
                })
            }

            "word2" -> {
                callback(createTextBitmap(260f) { canvas, paint, bounds ->
                    val text = winLabel + CommonUtils.formatWithComma(winAmount)
                    fitTextSize(text, 253f, 30f, paint, bounds, 18f, 10f)
                    drawShadowedText(canvas, paint, text, 130f, 30f)
                })
            }

            else -> callback(null)
        }
    }

    override fun fetchText(config: absllqlh_2, callback: (String?) -> Unit) {
        callback(null)
    }

    /**
     * Recycles each config's bitmap unless it is already recycled, then nulls the field so the
     * config no longer references it.
     */
    override fun releaseResource(list: ArrayList<absllqlh_2>) {
        list.forEach {
            val bitmap = it.abushxwq
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            it.abushxwq = null
        }
    }

    companion object {

        /**
         * Created once and shared by every bitmap this class draws.
         */
        val boldTypeface: Typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        fun createTextBitmap(
            widthDp: Float,
            draw: (Canvas, Paint, Rect) -> Unit
        ): Bitmap {
            // Width comes from the caller and height is fixed at 60dp. A fresh centre-aligned bold
            // paint in a fixed yellow is made for each bitmap, and the empty Rect is scratch space
            // the draw lambda passes on to the bounds measurements.
            val widthPx = ScreenUtil.dpToPx(widthDp)
            val heightPx = ScreenUtil.dpToPx(60f)
            val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
                textAlign = Paint.Align.CENTER
                typeface = boldTypeface
                color = Color.parseColor("#FFFDCB0A")
            }
            draw(canvas, paint, Rect())
            return bitmap
        }

        /**
         * 拟合文字尺寸，使其能放入bitmap的可用空间
         *
         * @param text 要绘制的文字
         * @param maxWidthDp 最大可用宽度
         * @param maxHeightDp 最大可用高度
         * @param paint 画笔
         * @param bounds 用于计算文字边界
         * @param maxSizeDp 允许的最大文字尺寸
         * @param minSizeDp 允许的最小文字尺寸
         */
        fun fitTextSize(
            text: String,
            maxWidthDp: Float,
            maxHeightDp: Float,
            paint: Paint,
            bounds: Rect,
            maxSizeDp: Float,
            minSizeDp: Float
        ) {
            // Binary search over pixel sizes between the two limits: each probe halves the range,
            // keeping the largest size whose text bounds fit both the width and height limits.
            // Example: limits 16 and 28 probe 22 first; if 22 fits, the lower limit moves to 23,
            // otherwise the upper limit moves to 21. If no probe fits, the paint ends at the
            // minimum size.
            var minSize = ScreenUtil.dpToPx(minSizeDp).toFloat()
            var maxSize = ScreenUtil.dpToPx(maxSizeDp).toFloat()
            var bestSize = minSize
            paint.textSize = maxSize
            paint.getTextBounds(text, 0, text.length, bounds)

            while (minSize <= maxSize) {
                val currentSize = (minSize + maxSize) / 2
                paint.textSize = currentSize
                paint.getTextBounds(text, 0, text.length, bounds)
                if (bounds.width() <= maxWidthDp && bounds.height() <= maxHeightDp) {
                    bestSize = currentSize
                    minSize = currentSize + 1
                } else {
                    maxSize = currentSize - 1
                }
            }

            paint.textSize = bestSize
        }

        fun drawShadowedText(
            canvas: Canvas,
            paint: Paint,
            text: String,
            x: Float,
            yCenter: Float
        ) {
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            // Centres the glyph box vertically on yCenter: bounds are relative to the baseline, so
            // with top -20 and bottom 4 the baseline lands at yCenter + 8.
            val baseline = yCenter - (bounds.top + bounds.bottom) / 2f
            // Shadow blur and downward offset both scale with text size (8%), and the layer is
            // cleared after drawing so the paint carries no shadow into later use.
            paint.setShadowLayer(paint.textSize * 0.08f, 0f, paint.textSize * 0.08f, Color.parseColor("#80000000"))
            canvas.drawText(text, x, baseline, paint)
            paint.clearShadowLayer()
        }
    }
}
