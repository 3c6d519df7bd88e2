package com.bytedance.realx.video

import android.view.View
import com.example.common.widget.GradientMarqueeTextView

/**
 * The app's own Runnable that views post to themselves (not part of the RTC SDK):
 * 9 asks the view for a fresh window-insets pass, 11 rebuilds a gradient text's shader for its new text.
 */
class ViewPostAction(private val view: View, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            9 -> view.requestApplyInsets()
            11 -> (view as GradientMarqueeTextView).let { it.showGradient = it.showGradient }
        }
    }
}
