/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a still image while the user pulls and
 * an animated GIF while refreshing. The layout is inflated into this LinearLayout at construction.
 * onInitialized warms Glide with the GIF, and onStateChanged swaps the ImageView content as the
 * refresh state changes. Most other header callbacks are left empty, so dragging, release and
 * colour changes do not affect the view.
 */
package com.example.common.widget

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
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
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.constant.RefreshState

class GifRefreshHeader(context: Context) : LinearLayout(context), RefreshHeader {
    private val ivRefresh: ImageView

    /**
     * Inflates with this as the parent, so the ImageView lookup must come after the inflate.
     */
    init {
        val view =
            View.inflate(context, R.layout.layout_refresh_normber, this)
        ivRefresh = view.findViewById(R.id.ivRefresh)
    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        // Only preloads, with no target, so nothing is shown yet; it fills Glide's caches before
        // the first refresh asks for the GIF.
        Glide.with(ivRefresh)
            .asGif()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(R.mipmap.icon_load_more_gif)
            .placeholder(R.mipmap.icon_load_more_gif)
            .preload()
    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Milliseconds the layout waits after refreshing ends before closing the header, whether
        // or not the refresh succeeded.
        return 300
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(
        layout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Matches RefreshState by ordinal: 0 is None, 1 PullDownToRefresh and 11 Refreshing, so
        // reordering that enum changes which states hit them; every other state leaves the image
        // unchanged.
        when (newState.ordinal) {
            // On returning to the idle state, a running GIF is replaced by the still image and
            // then stopped; a still image or an already stopped GIF is left as it is.
            0 -> {
                val drawable = ivRefresh.drawable
                if (drawable is GifDrawable && drawable.isRunning) {
                    loadResourceImageNullable(ivRefresh, R.mipmap.icon_load_more)
                    drawable.stop()
                }
            }
            1 -> loadResourceImageNullable(ivRefresh, R.mipmap.icon_load_more)
            // Loads the animated GIF into the view, replacing the still image while refreshing
            // lasts.
            11 -> Glide.with(ivRefresh)
                .asGif()
                .load(R.mipmap.icon_load_more_gif)
                .placeholder(R.mipmap.icon_load_more_gif)
                .into(ivRefresh)
        }
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): com.scwang.smart.refresh.layout.constant.SpinnerStyle {
        return com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    @SuppressLint("RestrictedApi")
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    @SuppressLint("RestrictedApi")
    fun abushxwq(enable: Boolean): Boolean {
        return true
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }
}
