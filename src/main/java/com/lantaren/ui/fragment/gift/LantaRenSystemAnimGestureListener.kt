/*
 * Interprets gestures on the effect overlay through flags kept on the fragment: onDown clears
 * isTouchDown and isGiftAnimating, onScroll sets isTouchDown, and onFling needs that scroll mark
 * before it slides vapAnimView sideways while fading it out. A tap reaches clickView only when no
 * scroll, swipe or slide-out is under way and it lands inside clickView's on-screen bounds.
 */
package com.lantaren.ui.fragment.gift

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.SystemEffectSwipeEndListener
import kotlin.math.abs

class LantaRenSystemAnimGestureListener(
    private val fragment: LantaRenSystemAnimFragment2
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
        fragment.isTouchDown = false
        fragment.isGiftAnimating = false
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        fragment.isTouchDown = true
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // 必须要有效触摸和滑动距离足够才处理
        if (!fragment.player.isShowingEffect() || fragment.isTouchActive || !fragment.isTouchDown || e1 == null) return false
        
        // moveX keeps its sign for the direction, while the vertical travel is absolute so it can
        // be weighed against abs(moveX). Example: moveX -150, moveY 40, velocityX -900 and 300 ms
        // apart pass every check and slide the view left.
        val moveX = e2.rawX - e1.rawX
        val moveY = abs(e2.rawY - e1.rawY)
        // 如果水平移动距离小于等于距离阈值，不处理
        if (abs(moveX) <= 10f) return false
        // 如果垂直位移超过水平位移，说明是垂直滑动，不处理
        if (abs(moveX) <= moveY) return false
        
        // 如果速度小于等于速度阈值，不处理
        if (abs(velocityX) <= 200f) return false
        
        // 检查时间差，避免误触发（超过1000ms）
        val timeDelta = e2.eventTime - e1.eventTime
        if (timeDelta >= 1000L) return false

        fragment.isGiftAnimating = true
        val direction = if (moveX < 0) -1f else 1f
        
        // 如果滑出动画已在进行，不处理
        if (fragment.isTouchActive) return true
        val target = fragment.binding.vapAnimView
        
        // 确保有有效的view width才开始动画
        val viewWidth = target.width
        // isGiftAnimating is already true here, so a fling on an unmeasured view still blocks taps
        // until the next onDown.
        if (viewWidth <= 0) return true
        
        // isTouchActive is set before the set starts so further flings, taps and the touch
        // listener's gesture feeding stay blocked; nothing in this class clears it.
        fragment.isTouchActive = true
        val animSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0f, direction * viewWidth),
                ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f)
            )
            duration = 400L
            addListener(SystemEffectSwipeEndListener(fragment, 2, target))
        }
        animSet.start()
        fragment.animatorSet = animSet
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // 如果正在有效触摸或动画中，不处理点击事件
        if (!fragment.player.isShowingEffect() || fragment.isTouchActive || fragment.isTouchDown || fragment.isGiftAnimating) return false
        
        val clickView = fragment.binding.clickView
        if (!clickView.isShown) return false
        
        val location = fragment.location
        clickView.getLocationOnScreen(location)
        // Right and bottom edges are exclusive: with clickView at x 100 and width 50, rawX 149.9
        // hits and 150 misses.
        val isInClickArea = e.rawX >= location[0] && e.rawX < location[0] + clickView.width &&
                e.rawY >= location[1] && e.rawY < location[1] + clickView.height
        
        return if (isInClickArea) {
            clickView.performClick()
        } else false
    }
}
