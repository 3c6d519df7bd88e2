/*
 * Draws one digit image stretched over the whole view, or two stacked images sliding upward so one
 * digit replaces the next. Images are looked up by resource name once, at construction, and kept
 * in a map keyed by digit, with -1 for the question mark. An animator update, through
 * AnimUpdateDispatcher, writes currentIndex and scrollFraction and calls invalidate, and onDraw
 * reads them against values.
 */
package com.lantaren.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

class LuckyPoolNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * A key whose image was not found or failed to load maps to null, and drawDrawable then draws
     * nothing.
     */
    private val drawables = mutableMapOf<Int, Drawable?>()

    var defaultKey: Int = -1
    var nextKey: Int = -1
    var values: List<Number> = emptyList()
    var animationDuration = 600L
    var scrollCount: Int = 4
    internal var currentIndex = 0
    internal var scrollFraction = 0f

    var animator: ValueAnimator? = null

    init {
        // Digits 0..9 plus a question mark stored under key -1.
        val pkg = context.packageName
        for (i in 0..9) {
            val drawableId = resources.getIdentifier("icon_luck_pool_num_$i", "mipmap", pkg)
            drawables[i] = try {
                // getIdentifier returns 0 when no resource has that name, so a missing image is
                // stored as null and does not throw.
                if (drawableId != 0) ContextCompat.getDrawable(context, drawableId)?.mutate() else null
            } catch (e: Exception) {
                null
            }
        }
        val queId = resources.getIdentifier("icon_luck_pool_num_question", "mipmap", pkg)
        drawables[-1] = try {
            if (queId != 0) ContextCompat.getDrawable(context, queId)?.mutate() else null
        } catch (e: Exception) {
            null
        }
    }

    fun drawDrawable(canvas: Canvas, randomDCNT: Int, translation: Float) {
        // Values outside 0..9 and -1 have no entry and are skipped; save and restore keep this
        // translation from moving later draws.
        val drawable = drawables[randomDCNT] ?: return
        canvas.save()
        canvas.translate(0f, translation)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops update callbacks that would keep writing to and invalidating a detached
        // view.
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        // With fewer than two values there is no pair to scroll between, so only defaultKey is
        // drawn, which with the default -1 is the question mark.
        if (values.size < 2) {
            drawDrawable(canvas, defaultKey, 0f)
            return
        }
        // Current digit scrolls up out of view while the next one follows from below.
        val cur = values[currentIndex].toInt()
        // This read needs currentIndex to be at most values.size minus 2; AnimUpdateDispatcher
        // clamps it to that.
        val next = values[currentIndex + 1].toInt()
        // With height 100 and fraction 0.25, the current digit sits at y -25 and the next at 75,
        // so together they always fill the view.
        drawDrawable(canvas, cur, -height * scrollFraction)
        drawDrawable(canvas, next, height * (1 - scrollFraction))
    }
}
