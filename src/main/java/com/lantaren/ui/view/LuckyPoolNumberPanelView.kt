/*
 * Shows a number as a row of fixed-size digit slots, each a LuckyPoolNumberView that can roll to
 * its digit. displayDigits turns a string into one target per slot, right-aligned, and resizes the
 * row to slotCount. It then applies the targets at once or posts ApplyNumbersTask to do it later.
 * applyNumbers either sets a slot's shown digit directly or animates it through a list of values.
 */
package com.lantaren.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import bridator.TargetAnimatorListener
import kotlin.random.Random
import tasks.ApplyNumbersTask

/**
 * 金额数字
 */
class LuckyPoolNumberPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var slotCount: Int = 0
    var slotHeight: Int = 0
    var slotWidth: Int = 0
    var slotMargin: Int = 0
    val slotViews = ArrayList<LuckyPoolNumberView>()

    init {
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Does nothing until width, height and count are all positive. Only digit characters count, so
     * "1,234.5" gives 1, 2, 3, 4, 5.
     */
    fun displayDigits(display: String, animate: Boolean) {
        if (slotWidth <= 0 || slotHeight <= 0 || slotCount <= 0) {
            return
        }

        val digits = display.filter { it.isDigit() }.map { it - '0' }

        // 目标展示值
        val target = ArrayList<Int>(slotCount)
        repeat(slotCount) {
            target.add(-1)
        }

        // 数字右对齐,位数超出时只保留末尾几位
        var skipCount = slotCount - digits.size
        if (skipCount < 0) {
            skipCount = 0
        }

        digits.takeLast(slotCount).forEachIndexed { index, step ->
            target[skipCount + index] = step
        }

        // Slot views are added up to slotCount, and those past a lowered slotCount are removed.
        // Every slot except the first gets a start margin.
        while (slotViews.size < slotCount) {
            val slotView = LuckyPoolNumberView(context)
            val params = LayoutParams(slotWidth, slotHeight)
            if (slotViews.isNotEmpty() && slotMargin > 0) {
                params.marginStart = slotMargin
            }
            slotView.layoutParams = params
            slotViews.add(slotView)
            addView(slotView)
        }
        // The child views and slotViews are trimmed over the same range, so slotViews[i] stays the
        // i-th child.
        if (slotViews.size > slotCount) {
            removeViews(slotCount, slotViews.size - slotCount)
            slotViews.subList(slotCount, slotViews.size).clear()
        }

        // Posting defers the animated apply to a later turn of the message queue. applyNumbers
        // animates only slots that already have a nonzero width and height.
        if (animate) {
            post(ApplyNumbersTask(this, target, animate))
        } else {
            applyNumbers(animate, target)
        }
    }

    /**
     * values needs at least slotViews.size entries. Any value outside 0..9 other than -2 becomes
     * -1, and -2 cancels the slot's animation and clears it.
     */
    fun applyNumbers(animate: Boolean, values: ArrayList<Int>) {
        for ((slotIndex, slotView) in slotViews.withIndex()) {
            var targetNumber = values[slotIndex]
            if (targetNumber < 0 || targetNumber >= 10) {
                targetNumber = if (targetNumber == -2) -2 else -1
            }

            // 数字未变且没有动画在运行时跳过
            val animator = slotView.animator
            // A slot already showing the target with no animation running is left alone. A running
            // animation is always replaced, even toward the same digit.
            if (targetNumber == slotView.defaultKey && (animator == null || !animator.isRunning)) {
                continue
            }
            slotView.nextKey = targetNumber

            when {
                targetNumber == -2 -> {
                    slotView.animator?.cancel()
                    slotView.defaultKey = targetNumber
                    slotView.values = emptyList()
                    slotView.scrollFraction = 0f
                    slotView.invalidate()
                }
                animate && slotView.width > 0 && slotView.height > 0 -> {
                    slotView.animator?.cancel()
                    val defaultKey = slotView.defaultKey
                    // The roll runs from the shown digit through scrollCount random digits to the
                    // target; for example, scrollCount 3 gives 5 values.
                    slotView.values = ArrayList<Int>().apply {
                        add(defaultKey)
                        for (i in 0 until slotView.scrollCount) {
                            val random = Random.nextInt(10)
                            add(random)
                        }
                        add(slotView.nextKey)
                    }

                    if (slotView.values.size < 2) {
                        // 无法滚动时直接显示目标值
                        slotView.defaultKey = slotView.nextKey
                        slotView.values = emptyList()
                        slotView.invalidate()
                    } else {
                        slotView.scrollFraction = 0f
                        slotView.currentIndex = 0
                        // Animates from 0 to the last index, for example 0f to 4f for five values,
                        // over animationDuration ms with easing out.
                        val animator = ValueAnimator.ofFloat(0f, slotView.values.size.toFloat() - 1f).apply {
                            duration = slotView.animationDuration.toLong()
                            interpolator = DecelerateInterpolator(1.5f)
                            addUpdateListener(AnimUpdateDispatcher(slotView, 1))
                            addListener(TargetAnimatorListener(slotView, 5))
                        }
                        animator.start()
                        slotView.animator = animator
                    }
                }
                else -> {
                    slotView.defaultKey = targetNumber
                    slotView.values = emptyList()
                    slotView.scrollFraction = 0f
                    slotView.invalidate()
                }
            }
        }
    }

    /**
     * Detaching drops every slot, so the next displayDigits builds them again from scratch.
     */
    override fun onDetachedFromWindow() {
        slotViews.forEach {
            it.clearAnimation()
        }
        slotViews.clear()
        removeAllViews()
        super.onDetachedFromWindow()
    }

    companion object {
        const val NO_VALUE = 0
    }
}

// The slot sizes in the setter form the lucky pool fragment calls.
fun LuckyPoolNumberPanelView.setSlotWidth(value: Int) { slotWidth = value }

fun LuckyPoolNumberPanelView.setSlotHeight(value: Int) { slotHeight = value }

fun LuckyPoolNumberPanelView.setSlotMargin(value: Int) { slotMargin = value }

fun LuckyPoolNumberPanelView.setSlotCount(value: Int) { slotCount = value }
