/*
 * Acts as a pull-to-refresh header for SmartRefreshLayout. It shows a static refresh icon while
 * the user pulls and an animated GIF while refreshing. The GIF is preloaded into Glide's cache
 * when the header is initialized, then loaded into refreshImage when the state becomes Refreshing.
 * Whenever the header goes idle, or moves while the GIF is running, the static icon is put back
 * and the GIF stopped, so each pull starts from the still image.
 */
package com.example.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadResourceImageNullable
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.api.RefreshKernel

@SuppressLint("RestrictedApi")
class GifRefreshHeader2(context: Context) : LinearLayout(context), RefreshHeader {

    /**
     * Inflates the header layout into this LinearLayout and keeps its ivRefresh image, which every
     * state change updates.
     */
    val refreshImage: ImageView =
        inflate(context, R.layout.layout_refresh_normber, this).findViewById(R.id.ivRefresh)


    override fun onStateChanged(
        layout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            RefreshState.None -> {
                //非下拉刷新状态
                val drawable = refreshImage.drawable
                // Only a running GifDrawable is swapped back; a static icon is left alone.
                if (drawable is GifDrawable) {
                    if (drawable.isRunning) {
                        loadResourceImageNullable(refreshImage, R.mipmap.icon_refresh)
                        drawable.stop()
                    }
                }
            }
            RefreshState.PullDownToRefresh -> {
                //开始下拉
                loadResourceImageNullable(refreshImage, R.mipmap.icon_refresh)
            }

            RefreshState.Refreshing -> {
                Glide.with(refreshImage)
                    .asGif()
                    .load(R.mipmap.icon_refresh_gif)
                    .placeholder(R.mipmap.icon_refresh_gif)
                    .into(refreshImage)
            }
            else -> {

            }
        }

    }

    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {

    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headHeight: Int,
        extendHeight: Int
    ) {
        // Any movement while the GIF is still running resets the header to the static icon and
        // stops the animation.
        val drawable = refreshImage.drawable
        if (drawable is GifDrawable) {
            if (drawable.isRunning) {
                loadResourceImageNullable(refreshImage, R.mipmap.icon_refresh)
                drawable.stop()
            }
        }

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        // Preloading with RESOURCE disk caching stores the decoded GIF, so the later Refreshing
        // load finds it in the cache.
        Glide.with(refreshImage)
            .asGif()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(R.mipmap.icon_refresh_gif)
            .placeholder(R.mipmap.icon_refresh_gif)
            .preload()
    }

    override fun getView(): View {
        return this
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The returned 300 is the delay in milliseconds the layout uses after finishing before it
        // collapses the header.
        return 300
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate slides the header in together with the content as it is pulled.
        return SpinnerStyle.Translate
    }

    override fun onStartAnimator(layout: RefreshLayout, refreshHeight: Int, maxDragHeight: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

}
