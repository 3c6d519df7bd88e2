/*
 * Renders a string into a fixed 150×25 px bitmap. It hosts a TextView centred in a FrameLayout,
 * measures and lays out the frame without attaching it to a window, and draws it onto a Canvas
 * backed by the bitmap.
 */
package com.example.common.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

object ViewToBitmapUtil {
    /**
     * 将文字 View 绘制成位图
     *
     * 注意
     * 所有在绘制中可能出现异常的代码都应该进行捕获。
     * 否则，当因这些代码绘制不成功，可能会导致App崩溃。
     *
     * @param activity Activity
     * @param s 要绘制的文字
     * @return Bitmap 生成的位图，内存不足时返回 null
     */
    @JvmStatic
    fun createTextViewToBitmap(activity: Activity, s: String): Bitmap? {
        val config = Bitmap.Config.ARGB_8888
        // 创建要绘制的 View
        val createView: (Activity) -> View = { TextView(activity).apply { text = s } }
        try {
            val frameLayout = FrameLayout(activity.applicationContext)
            val view = createView(activity)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            layoutParams.gravity = Gravity.CENTER
            view.layoutParams = layoutParams
            frameLayout.addView(view)
            // Both specs are EXACTLY, so the frame is 150×25 px however long the text is; text
            // that does not fit is cut off at the bitmap edge.
            frameLayout.measure(
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(25, View.MeasureSpec.EXACTLY),
            )
            frameLayout.layout(0, 0, 150, 25)
            // ARGB_8888 uses 4 bytes per pixel, so 150×25 needs 15,000 bytes.
            val bitmap = Bitmap.createBitmap(150, 25, config)
            frameLayout.draw(
                Canvas(bitmap),
            )
            return bitmap
        } catch (e: OutOfMemoryError) {
            return null
        }
    }
}
