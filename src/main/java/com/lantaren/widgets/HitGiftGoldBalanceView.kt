package com.lantaren.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import java.text.NumberFormat

/**
 * The gold balance shown over the room while gifts are combo-sent. [start] shows it and counts the
 * shown number up to [targetBalance]; [stop] hides it a few seconds later.
 */
class HitGiftGoldBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The views of this panel. */
    class Binding(private val rootView: View, @JvmField val balanceText: TextView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    val binding = Binding(this, TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setSingleLine()
    })

    val numberFormat: NumberFormat = NumberFormat.getIntegerInstance()

    /** The balance the shown number counts towards. */
    var targetBalance = 0L

    private var shownBalance = 0L
    private var animator: ValueAnimator? = null
    private val hideTask = BalanceViewTask(this, 4)

    init {
        addView(binding.balanceText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun start() {
        removeCallbacks(hideTask)
        animate().cancel()
        alpha = 1f
        visibility = View.VISIBLE
        post(BalanceViewTask(this, 1))
    }

    fun stop() {
        removeCallbacks(hideTask)
        postDelayed(hideTask, 3000L)
    }

    /** Counts the shown number from its current value up (or down) to [balance]. */
    fun animateBalance(balance: Long) {
        animator?.cancel()
        val from = shownBalance
        shownBalance = balance
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500L
            addUpdateListener(BalanceCountUpdateListener(from, balance - from, this@HitGiftGoldBalanceView))
            addListener(AnimationEndTextSetter(this@HitGiftGoldBalanceView, numberFormat.format(balance)))
            start()
        }
    }

    fun clear() {
        animator?.cancel()
        shownBalance = 0L
        binding.balanceText.text = numberFormat.format(0L)
    }

    /** Fades out, then hides. */
    fun dismiss() {
        animator?.cancel()
        animate().alpha(0f).setDuration(200L).withEndAction(BalanceViewTask(this, 0)).start()
    }

    /** Keeps [x] so the whole panel stays inside a container [containerWidth] wide. */
    fun clampX(x: Float, containerWidth: Int): Float {
        return x.coerceIn(0f, (containerWidth - width).coerceAtLeast(0).toFloat())
    }
}
