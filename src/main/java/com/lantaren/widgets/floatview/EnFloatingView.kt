/*
 * A draggable floating mini-view on top of MagnetView that shows a rounded cover image, an
 * animated image and a close button. The styling follows the edge the view docks to. MagnetView's
 * animateToEdge passes its right flag into setMyBackground, which mirrors the layout and drops the
 * padding on the edge side. The first attach styles it as left-docked. A touch-down shows the
 * close button and restores padding on all four sides, and release or cancel hides the button
 * again. Tapping the close button reports onFloatDismiss to the listener.
 */
package com.lantaren.widgets.floatview

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.emicaluclator.loancalculations.R
import androidx.core.view.isGone
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.loadRoundedImage
import com.example.common.utils.resolveUrl
import com.example.common.view.videoPhotoView.bindClick
import com.net.retrofit.bean.LantaRenInfoBean

class EnFloatingView(
    context: Context,
    bean: LantaRenInfoBean?
) : MagnetView(context, null) {

    /**
     * Converts 6dp to pixels, rounding to nearest. At density 3 this is 18.5, which truncates to
     * 18.
     */
    private val padding = (6f * context.resources.displayMetrics.density + 0.5f).toInt()
    private val closeView: View
    private val bgView: View

    /**
     * Lets only the first attach apply the left-docked styling, so a later re-attach does not
     * override the edge chosen by animateToEdge.
     */
    private var needsBackgroundUpdate = true

    init {
        // Lets children draw beyond this view's bounds and padding instead of being clipped.
        clipChildren = false
        clipToPadding = false
        View.inflate(context, R.layout.lantaren_view_room_mimi_float, this)
        closeView = findViewById(R.id.iv_close_room)
        bgView = findViewById(R.id.bg_view)
        closeView.bindClick { listener?.onFloatDismiss() }
        val vwvView = findViewById<ImageView>(R.id.vwv_voice)
        vwvView.loadResourceImageNullable(R.mipmap.lantaren_music_playing_anim)
        findViewById<ImageView>(R.id.iv_avatar).loadRoundedImage(bean?.cover?.resolveUrl(), 8f)
        elevation = 8f
    }

    /**
     * A true point means the right edge. It switches to RTL and removes the right padding. A false
     * point means the left edge: LTR with the left padding removed. Null, used while touching,
     * keeps padding on all sides and leaves the direction unchanged.
     */
    private fun setMyBackground(point: Boolean?) {
        val padding = this.padding
        val bgView = this.bgView
        when {
            point == true -> {
                layoutDirection = View.LAYOUT_DIRECTION_RTL
                bgView.setBackgroundResource(R.mipmap.lantaren_bg_mini_float_room)
                setPadding(0, padding, padding, padding)
            }

            point == false -> {
                layoutDirection = View.LAYOUT_DIRECTION_LTR
                bgView.setBackgroundResource(R.mipmap.lantaren_bg_mini_float_room)
                setPadding(padding, padding, 0, padding)
            }

            else -> {
                bgView.setBackgroundResource(R.mipmap.lantaren_bg_mini_float_room)
                setPadding(padding, padding, padding, padding)
            }
        }
    }

    /**
     * The parent's edge animation starts first, and the styling then matches the same right flag.
     */
    override fun animateToEdge(right: Boolean, animation: Boolean) {
        super.animateToEdge(right, animation)
        this.setMyBackground(right)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (needsBackgroundUpdate) {
            setMyBackground(false)
            needsBackgroundUpdate = false
        }
    }

    /**
     * Returns the parent's result unchanged, so dragging behaviour stays with MagnetView. A null
     * event matches neither branch.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val consumed = super.onTouchEvent(event)
        val action = event?.action
        val close = this.closeView
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                close.isGone = false
                setMyBackground(null)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                close.isGone = true
            }
        }
        return consumed
    }

}
