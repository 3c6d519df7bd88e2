package app.chat

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

/**
 * Registers an OnGlobalLayoutListener on the content root so the content height can follow
 * keyboard (IME) visibility by tracking the changing visible frame height.
 */
class KeyboardAdjuster(activity: Activity) {
    @JvmField
    val contentChild: View?
    @JvmField
    val contentParams: FrameLayout.LayoutParams?
    @JvmField
    var lastVisibleHeight = 0

    init {
        val contentRoot = activity.findViewById<View>(android.R.id.content)
        // The content root is cast to FrameLayout, and its first child is the layout whose height
        // gets adjusted. It is null if there is no child.
        contentChild = (contentRoot as FrameLayout).getChildAt(0)
        contentChild?.let { child ->
            child.getViewTreeObserver()?.addOnGlobalLayoutListener(
                LayoutChangeListener(this, 0)
            )
        }
        // The params are captured once here. The listener changes their height in place on every
        // keyboard change.
        contentParams = contentChild?.layoutParams as FrameLayout.LayoutParams?
    }

    companion object {
    }
}
