/*
 * Filters raw touches before they reach the gesture detector, using two boolean cells that carry
 * the decision taken at ACTION_DOWN through the rest of the gesture.
 */
package com.lantaren.ui.fragment.gift

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class LantaRenSystemAnimTouchListener(
    private val touchDown: Ref.BooleanRef,
    private val fragment: LantaRenSystemAnimFragment2,
    private val isTouch: Ref.BooleanRef,
    private val gestureDetector: GestureDetector
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Only ACTION_DOWN samples state: a gesture starting while no effect shows is refused, and
        // one starting during a slide-out is consumed but never fed to the detector.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // 按下时获取当前是否允许交互
            touchDown.element = fragment.player.isShowingEffect()
            isTouch.element = touchDown.element && !fragment.isTouchActive
        }
        // 如果触摸未激活，不处理事件
        
        if (!touchDown.element) return false
        
        // 只有在动画未进行时才处理手势（fling/scroll）
        if (isTouch.element) {
            gestureDetector.onTouchEvent(event)
        }
        // 无论是否处理手势，都要处理UP/CANCEL事件来重置状态
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // Only CANCEL clears the fragment's flags; after UP they stay until the next onDown
            // resets them.
            touchDown.element = false
            // 只有在取消时且未进入动画状态时才重置touched标志
            if (event.actionMasked == MotionEvent.ACTION_CANCEL && !fragment.isTouchActive) {
                fragment.isTouchDown = false
                fragment.isGiftAnimating = false
            }
        }
        return true
    }
}
