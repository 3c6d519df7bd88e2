/*
 * Wraps a full-size MP4/SVGA player in a frame that is neither clickable nor focusable and refuses
 * every touch, so the effect can play over other views. The listener and scale type are passed
 * straight to the player. On detach the listener is removed first and the player cleared after, so
 * the listener is already gone when clearing runs.
 */
package com.lantaren.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import com.example.common.widget.playresource.PlayMp4SvgaResourceView
import java.net.MalformedURLException
import java.security.NoSuchAlgorithmException
import anim.AnimListener

class LuckyMaxWinEffectView @JvmOverloads @Throws(MalformedURLException::class, NoSuchAlgorithmException::class) constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val player = PlayMp4SvgaResourceView(context)

    init {
        isClickable = false
        isFocusable = false
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun stopAnimation() {
        player.clearAll()
    }

    override fun onDetachedFromWindow() {
        setOnPlayAnimListener(null)
        stopAnimation()
        super.onDetachedFromWindow()
    }

    fun setOnPlayAnimListener(listener: AnimListener?) {
        player.setOnPlayAnimListener(listener)
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        player.setScaleType(scaleType)
    }

    // Ignores all touch events so the effect never intercepts clicks
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
