/*
 * Shows a GIF emoji's result image once the GIF has played through, by clearing the GIF's Glide
 * target and calling loadResultEmoji on the view. An early return on a finishing or destroyed
 * Activity skips every later step, including removing the callbacks.
 */
package com.lantaren.widgets.emojigame

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.Target
import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide

class EmojiAnimationEndCallback(
    private val loadListener: SendEmojiGameView.GifLoadListener,
    private val animatedDrawable: GifDrawable,
    private val target: Target<GifDrawable>?
) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable) {
        loadListener.viewRef.get()?.let { view ->
            if (view.context !is Activity || (view.context as Activity).isFinishing || (view.context as Activity).isDestroyed) {
                return
            }
            // Clearing the target first releases the GIF held in svgaView before the result image
            // is loaded into it.
            Glide.with(view).clear(target)
            view.loadResultEmoji()
        }
        // 主动移除动画回调
        animatedDrawable.clearAnimationCallbacks()
    }
}
