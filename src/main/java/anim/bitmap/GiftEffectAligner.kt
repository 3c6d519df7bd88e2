/*
 * Keeps effectView overlaid on the gift banner background by recomputing its scale and translation
 * before each draw of hostView. The pre-draw listener is registered on construction. alignEffect
 * hides the effect while the banner root is not shown, transparent or unsized. Otherwise it maps a
 * PAG_WIDTH x PAG_HEIGHT content box onto the banner, placing content row PAG_ANCHOR_Y on the
 * target's vertical centre. release removes the listener if the observer is still alive and leaves
 * the effect hidden with identity transforms.
 */
package anim.bitmap

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.lantaren.binding.GiftRepeatViewBinding
import kotlin.math.min
import util.LayoutMath

class GiftEffectAligner(
    private val binding: GiftRepeatViewBinding,
    private val effectView: View,
    private val hostView: ViewGroup
) {
    /**
     * Reused across pre-draw passes instead of allocating new arrays for each frame.
     */
    private val bgLocation = IntArray(2)
    private val hostLocation = IntArray(2)
    var observer: ViewTreeObserver? = null
    /**
     * Returning true lets the draw proceed.
     */
    private val onPreDrawListener = ViewTreeObserver.OnPreDrawListener {
        alignEffect()
        true
    }

    init {
        observer = hostView.viewTreeObserver.also { it.addOnPreDrawListener(onPreDrawListener) }
    }
    
    fun release() {
        val liveObserver = observer
        // A ViewTreeObserver can stop being alive, so removal is attempted only on a live one.
        if (liveObserver?.isAlive == true) liveObserver.removeOnPreDrawListener(onPreDrawListener)
        observer = null
        effectView.alpha = 0f
        effectView.scaleX = 1f
        effectView.scaleY = 1f
        effectView.translationX = 0f
        effectView.translationY = 0f
    }
    
    fun alignEffect() {
        if (!binding.rootLayout.isShown || binding.rootLayout.alpha <= 0f || effectView.width <= 0 || effectView.height <= 0) {
            effectView.alpha = 0f
            return
        }
        val isVapVisible = binding.giftViewRepeatVap.visibility == View.VISIBLE
        val target = if (isVapVisible) binding.videoGiftViewRepeatBg else binding.clGiftViewRepeat
        if (target.width <= 0 || target.height <= 0) {
            effectView.alpha = 0f
            return
        }
        target.getLocationInWindow(bgLocation)
        hostView.getLocationInWindow(hostLocation)
        // When the video layer is visible, the VAP_WIDTH x VAP_HEIGHT box is fitted into
        // videoGiftViewRepeatBg; a 375x100 target gives 0.5. Otherwise only the root width is
        // used, against clGiftViewRepeat.
        val scale = if (isVapVisible) min(target.width / VAP_WIDTH, target.height / VAP_HEIGHT) else binding.rootLayout.width / VAP_WIDTH
        val targetLeft = bgLocation[0] - hostLocation[0] + (target.width - VAP_WIDTH * scale) / 2f
        val targetCenterY = bgLocation[1] - hostLocation[1] + target.height / 2f
        // baseScale is how the effect view already fits its own content, so dividing by it leaves
        // the extra scale needed. A 750x600 effect view gives baseScale 1, and so scaleX 0.5 in
        // the example above.
        val baseScale = min(effectView.width / PAG_WIDTH, effectView.height / PAG_HEIGHT)
        effectView.scaleX = scale / baseScale
        effectView.scaleY = scale / baseScale
        val offsetX = LayoutMath.centerOffset(baseScale, PAG_WIDTH, effectView.width.toFloat(), 2f)
        val offsetY = LayoutMath.centerOffset(baseScale, PAG_HEIGHT, effectView.height.toFloat(), 2f)
        effectView.translationX = targetLeft - effectView.left - offsetX * effectView.scaleX
        effectView.translationY = targetCenterY - effectView.top - (PAG_ANCHOR_Y * baseScale + offsetY) * effectView.scaleY
        effectView.alpha = 1f
    }
    
    companion object {
        private const val VAP_WIDTH = 750f
        private const val VAP_HEIGHT = 200f
        private const val PAG_WIDTH = 750f
        private const val PAG_HEIGHT = 600f
        private const val PAG_ANCHOR_Y = 200f
    }
}
