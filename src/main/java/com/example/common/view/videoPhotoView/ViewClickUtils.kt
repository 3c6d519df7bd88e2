package com.example.common.view.videoPhotoView

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Click helpers for views. Every click form here drops a click that follows the last accepted one
 * on the same view within 500 ms (see ClickThrottleListener).
 */
object ViewClickUtils {

    @JvmStatic
    fun setClickListener(view: View, block: (View) -> Unit) =
        view.setOnClickListener(ClickThrottleListener(block))

    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Unit) = setClickListener(view, block)

    @JvmStatic
    fun click(view: View, block: (View) -> Unit) = setClickListener(view, block)

    @JvmStatic
    fun onClick(view: View, block: (View) -> Unit) = setClickListener(view, block)

    @JvmStatic
    fun singleClick(view: View, block: (View) -> Unit) = setClickListener(view, block)

    @JvmStatic
    fun setOnSingleClickListener(view: View, block: (View) -> Unit) = setClickListener(view, block)

    @JvmStatic
    fun setOnDebouncedClickListener(view: View, block: (View) -> Unit) = setClickListener(view, block)

    /** The activity that hosts [view], or null. */
    @JvmStatic
    fun findActivity(view: View?): Activity? {
        var context: Context? = view?.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    @JvmStatic
    fun findFragmentActivity(view: View?): FragmentActivity? = findActivity(view) as? FragmentActivity

    /** The lifecycle owner that [view] lives in: its fragment's or its activity's. */
    @JvmStatic
    fun lifecycleObserver(view: View): LifecycleOwner? =
        view.findViewTreeLifecycleOwner() ?: findFragmentActivity(view)

    /** Runs [block] once, after the next layout pass of [view]. */
    @JvmStatic
    fun addGlobalLayoutListener(view: View, block: () -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                block()
            }
        })
    }
}

fun View.setClickListener(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.setOnClick(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.click(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.setClick(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.setOnSingleClick(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.clickThrottle(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.clickWithTrigger(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.onClick(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.onSingleClick(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.setSafeClickListener(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.clicks(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.setOnClickAction(eventAction: (View) -> Unit) = ViewClickUtils.setClickListener(this, eventAction)

fun View.setClickAction(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.clickNoRepeat(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.setOnViewClick(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.clickListener(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.setOnClickClickListener(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.setDebouncedClick(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.clickListen(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.setOnThrottledClickListener(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.setDebouncedClickListener(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

fun View.bindClick(block: (View) -> Unit) = ViewClickUtils.setClickListener(this, block)

@JvmName("bindClickOn")
fun bindClick(view: View, block: (View) -> Unit) = ViewClickUtils.setClickListener(view, block)

fun viewClick(view: View, block: (View) -> Unit) = ViewClickUtils.setClickListener(view, block)

/** Runs [callback] once, when this lifecycle is destroyed. */
fun Lifecycle.observeOnDestroy(callback: () -> Unit) = addObserver(ObserveOnDestroyObserver(callback, this))
