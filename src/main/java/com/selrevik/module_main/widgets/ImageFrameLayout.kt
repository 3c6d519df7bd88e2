/*
 * A FrameLayout that builds its own content: a single ImageView, 160×110dp, placed 140dp below the
 * top and centred horizontally. It also assigns itself full-width, 300dp-tall
 * RecyclerView.LayoutParams, so it can be returned directly as a RecyclerView item view.
 * setImageId only changes the drawable resource shown.
 */
package com.selrevik.module_main.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.common.utils.ScreenUtil

class ImageFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val imageWidth = ScreenUtil.dpToPx(160f)   // 图片宽度
    private val imageHeight = ScreenUtil.dpToPx(110f)  // 图片高度
    private val topMargin = ScreenUtil.dpToPx(140f)    // 图片上边距
    private val totalHeight = ScreenUtil.dpToPx(300f)  // 容器总高度

    private val imageView: ImageView

    init {
        // 初始化ImageView
        removeAllViews()
        imageView = ImageView(context)

        // 设置ImageView的布局参数
        val imageParams = LayoutParams(imageWidth, imageHeight).apply {
            // Inside apply, a plain topMargin would be LayoutParams.topMargin itself; the
            // qualifier reads the class's 140dp value instead.
            topMargin = this@ImageFrameLayout.topMargin
            gravity = Gravity.CENTER_HORIZONTAL  // 图片水平居中
        }
        addView(imageView, imageParams)

        val recyclerPar = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            totalHeight,

        )
        // These params are set at construction, so a parent that adds the view with other params
        // replaces them.
        layoutParams = recyclerPar

    }

    fun setImageId(id: Int) {
        imageView.setImageResource(id)
    }
}
