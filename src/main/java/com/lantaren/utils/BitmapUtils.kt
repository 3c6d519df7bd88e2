/*
 * Renders a drawable resource or a string into a new ARGB_8888 bitmap. One method scales a decoded
 * resource to a fixed width and centers it on a fixed-size transparent canvas. The other sizes a
 * bitmap to fit one line of white text. Neither keeps state, and each call returns a freshly
 * allocated bitmap.
 */
package com.lantaren.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

object BitmapUtils {
    /**
     *  将源图按固定宽度等比缩放后居中绘制到 245x141 的透明画布中
     */
    fun loadCenteredBitmap(resources: Resources, resId: Int): Bitmap {
        // 取出原图
        val options = BitmapFactory.Options().apply {
            // 防止系统自动缩放
            inScaled = false
        }
        // decodeResource returns null when the resource cannot be decoded as an image, and that
        // case becomes an exception rather than an empty bitmap.
        val originBitmap = BitmapFactory.decodeResource(resources, resId, options)
            ?: throw IllegalArgumentException("Required value was null.")

        // 画布大小
        val targetWidth = 245
        val targetHeight = 141

        // 创建 245x141 的画布
        val resultBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)

        // 固定绘制宽度，高度按原图宽高比缩放
        val scaledWidth = 191.09999f
        // Example: a 382x220 source gives a height of 220 * 191.1 / 382 ≈ 110.05, so left ≈ (245 -
        // 191.1) / 2 ≈ 26.95 and top ≈ (141 - 110.05) / 2 ≈ 15.47. A source tall enough to scale
        // past 141 gets a negative top and is cropped equally at top and bottom.
        val scaledHeight = originBitmap.height * scaledWidth / originBitmap.width
        //居中绘制
        val left = (targetWidth - scaledWidth) / 2f
        val top = (targetHeight - scaledHeight) / 2f

        // 绘制
        val canvas = Canvas(resultBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // A null source rect draws the whole original stretched into the destination rect, and
        // FILTER_BITMAP_FLAG smooths that resampling.
        canvas.drawBitmap(
            originBitmap,
            null,
            RectF(left, top, left + scaledWidth, top + scaledHeight),
            paint
        )

        // 释放原图
        originBitmap.recycle()
        return resultBitmap
    }

    /**
     * Draws [text] (null as empty) in white, centered on a transparent bitmap just large enough
     * for it; the text size is 14sp of [context]'s display.
     */
    fun createTextBitmap(context: Context, text: String?): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            // scaledDensity also follows the user's font-size setting, so the bitmap grows with
            // it.
            textSize = 14f * context.resources.displayMetrics.scaledDensity
            textAlign = Paint.Align.CENTER
        }
        val value = text.orEmpty()
        // The minimum of 1 keeps createBitmap from receiving zero, for example when empty or null
        // text measures 0 wide.
        val width = maxOf(1, Math.ceil(paint.measureText(value).toDouble()).toInt())
        val height = maxOf(1, Math.ceil((paint.descent() - paint.ascent()).toDouble()).toInt())
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // With CENTER alignment, x is the horizontal middle. A baseline at -ascent puts the top of
        // the ascent at y = 0, and the descent fills the rest of the height.
        Canvas(bitmap).drawText(value, width / 2f, -paint.ascent(), paint)
        return bitmap
    }
}
