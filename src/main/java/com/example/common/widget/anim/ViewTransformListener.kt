/*
 * Updates on each animator frame: it linearly interpolates a target view's position and size and
 * the top margin of a container's marginView between fixed start and end values. It then scales
 * the container's animView by the ratio of the target's new width to the container's baseWidth.
 * The animator must supply a Float animatedValue. Mode 0 casts the container to
 * FullScreenAnimView, and any other mode casts it to RoomFullScreenAnimView and needs a ViewGroup
 * target. All bounds are fixed at construction, so one instance drives one shrink or expand.
 */
package com.example.common.widget.anim

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lantaren.widgets.anim.RoomFullScreenAnimView

/**
 * 房间内动画播放时的shrink-expand动画
 */
class ViewTransformListener(
    private val targetView: View,
    private val endX: Int,
    private val startX: Int,
    private val endY: Int,
    private val startY: Int,
    private val container: FrameLayout,
    private val endWidth: Int,
    private val startWidth: Int,
    private val endHeight: Int,
    private val startHeight: Int,
    private val endTopMargin: Int,
    private val startTopMargin: Int,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * For fraction v, each property is start + (end - start) * v. For example, startWidth 1080,
     * endWidth 360 and v 0.5 give 720.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val startTopMarginCache = startTopMargin
        val endTopMarginCache = endTopMargin
        val startHCache = startHeight
        val endHCache = endHeight
        val startWCache = startWidth
        val endWCache = endWidth
        val startYCache = startY
        val endYCache = endY
        val startXCache = startX
        val endXCache = endX
        when (mode) {
            0 -> {
                // Mode 0 needs a FullScreenAnimView container for its marginView, baseWidth and
                // animView, or this cast throws.
                val baseOffset = container as FullScreenAnimView
                val targetView = targetView
                val value: Float = animation.animatedValue as Float
                //移动
                targetView.x = (endXCache - startXCache) * value + startXCache
                targetView.y = (endYCache - startYCache) * value + startYCache
                //修改宽高
                with(targetView.layoutParams as ViewGroup.MarginLayoutParams) {
                    width = ((endWCache - startWCache) * value + startWCache).toInt()
                    height = ((endHCache - startHCache) * value + startHCache).toInt()
                    // Reassigning layoutParams requests a new layout, which changing the fields
                    // alone would not do.
                    targetView.layoutParams = this
                }
                //修改顶部margin
                with(baseOffset.marginView.layoutParams as ViewGroup.MarginLayoutParams) {
                    // The top margin moves on the same fraction, so the margin change stays in
                    // step with the move and the resize.
                    topMargin = ((endTopMarginCache - startTopMarginCache) * value + startTopMarginCache).toInt()
                    baseOffset.marginView.layoutParams = this
                }
                // The scale uses the truncated int width just applied. For example, width 540 over
                // baseWidth 1080 gives 0.5 on both axes, which keeps the aspect ratio.
                val moveOfferset = targetView.layoutParams.width.toFloat() / baseOffset.baseWidth
                baseOffset.animView.scaleX = moveOfferset
                baseOffset.animView.scaleY = moveOfferset
            }
            else -> {
                // Any mode other than 0 uses the same math but needs a ViewGroup target and a
                // RoomFullScreenAnimView container.
                val targetView = targetView as ViewGroup
                val container = container as RoomFullScreenAnimView
                val value: Float = animation.animatedValue as Float
                //移动
                targetView.x = (endXCache - startXCache) * value + startXCache
                targetView.y = (endYCache - startYCache) * value + startYCache
                //修改宽高
                with(targetView.layoutParams as ViewGroup.MarginLayoutParams) {
                    width = ((endWCache - startWCache) * value + startWCache).toInt()
                    height = ((endHCache - startHCache) * value + startHCache).toInt()
                    targetView.layoutParams = this
                }
                //修改顶部margin
                with(container.marginView.layoutParams as ViewGroup.MarginLayoutParams) {
                    topMargin = ((endTopMarginCache - startTopMarginCache) * value + startTopMarginCache).toInt()
                    container.marginView.layoutParams = this
                }
                // This is the same width-to-baseWidth ratio as in mode 0, applied to the room
                // container's animView.
                val moveOfferset = targetView.layoutParams.width.toFloat() / container.baseWidth
                container.animView.scaleX = moveOfferset
                container.animView.scaleY = moveOfferset
            }
        }
    }
}
