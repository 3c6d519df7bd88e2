/*
 * Shows the combo gift-send animation with a tappable area below it, and tracks one running combo.
 * Two SVGA views are built at start, a normal one and a lucky-treasure one, and currentView points
 * at the one in use. A combo ends through resetCombo, which is called directly, from
 * cancelPending, or by ComboHandler when the delayed reset message fires. While levelCannonActive
 * is true the countdown message is withdrawn, and turning it off reschedules the reset for
 * whatever time the timer still reports.
 */
package com.lantaren.widgets.combo_hit_gift

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils
import com.example.common.widget.SVGAImageView2
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGADynamicEntity
import com.lantaren.ui.dialog.ClickDispatcher
import com.lantaren.utils.BitmapUtils
import java.lang.ref.WeakReference
import svga.SvgaLoadCallback

class ComboHitSendGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Stops any running fade on the current view, restores full opacity, and passes the same
         * flag to ViewUtils.setGone for both the current view and the touch area.
         */
        fun resetViews(view: ComboHitSendGiftView, z: Boolean) {
            view.currentView.animate()?.cancel()
            view.currentView.alpha = 1f
            ViewUtils.setGone(view.currentView, z)
            ViewUtils.setGone(view.touchArea, z && z)
        }
    }

    var listener: ComboHitListener? = null
    val comboTimer = HitComboTimer()
    val comboHandler = ComboHandler(this)
    private val normalView: SVGAImageView2
    private val luckyTreasureView: SVGAImageView2
    var currentView: SVGAImageView2
    private val touchArea: View
    var comboCount: Int = 0
    var comboActive: Boolean = false
    var hitCount: Int = 0
    var currentComboId: String? = null
    /**
     * Can only become true while a combo id is set; a true value with no combo is stored as false.
     */
    var levelCannonActive: Boolean = false
        set(value) {
            val wasActive = field
            field = value && currentComboId != null
            if (field) {
                // While the cannon is active the combo countdown is held.
                comboTimer.finished = true
                comboTimer.paused = false
                comboActive = true
                comboHandler.removeCallbacksAndMessages(null)
            } else if (wasActive && currentComboId != null) {
                val remaining = comboTimer.remainingMillis(SystemClock.uptimeMillis())
                // With no time left the combo ends now; otherwise the old message is dropped and
                // msgReset is posted after the remaining milliseconds, so only one countdown stays
                // queued.
                if (remaining == 0L) {
                    cancelPending()
                } else {
                    comboHandler.removeCallbacksAndMessages(null)
                    comboHandler.sendEmptyMessageDelayed(comboHandler.msgReset, remaining)
                }
            }
        }

    init {
        removeAllViews()
        normalView = createSvgView(false)
        luckyTreasureView = createSvgView(true)
        currentView = normalView
        touchArea = View(getContext())
        // The touch area is a square of sw_70dp, placed at bottom centre and raised by sw_120dp.
        val len = getResources().getDimensionPixelSize(R.dimen.sw_70dp)
        val layoutParams = LayoutParams(len, len).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = getResources().getDimensionPixelSize(R.dimen.sw_120dp)
        }
        addView(touchArea, layoutParams)
        touchArea.setOnClickListener(ClickDispatcher(this, 14))
        resetViews(this, false)
    }

    /**
     * Full teardown: unlike resetCombo, it also drops the listener and stops and blanks both
     * animations, and it does not call onComboEnd.
     */
    fun clearCombo() {
        comboHandler.removeCallbacksAndMessages(null)
        listener = null
        for (view in listOf<SVGAImageView>(normalView, luckyTreasureView)) {
            view?.stopAnimation(true)
            view?.setImageDrawable(null)
        }
        resetViews(this, false)
        comboCount = 0
        currentComboId = null
        hitCount = 0
        levelCannonActive = false
        comboActive = false
        comboTimer.startTime = null
        comboTimer.finished = false
        comboTimer.paused = false
    }

    fun cancelPending() {
        comboHandler.removeCallbacksAndMessages(null)
        resetCombo()
    }

    fun resetCombo() {
        // Whether to notify is read before the id is cleared, so a reset with no combo running
        // stays silent.
        val hadCombo = currentComboId != null
        hitCount = 0
        currentComboId = null
        levelCannonActive = false
        comboActive = false
        comboTimer.startTime = null
        comboTimer.finished = false
        comboTimer.paused = false
        resetViews(this, false)
        comboCount = 0
        if (hadCombo) {
            listener?.onComboEnd()
        }
    }

    fun createSvgView(isLucky: Boolean): SVGAImageView2 {
        val androidContext = getContext()
        val sVGAImageView2 = SVGAImageView2(androidContext)
        sVGAImageView2.setLoops(1)
        sVGAImageView2.setScaleType(ImageView.ScaleType.FIT_CENTER)
        // Each view is added full-size, since -1 is MATCH_PARENT, and plays once.
        val layoutParams = LayoutParams(-1, -1)
        ViewUtils.setGone(sVGAImageView2, false)
        addView(sVGAImageView2, layoutParams)
        if (isLucky) {
            // The lucky animation shows the same text bitmap in two of its slots.
            val resources = getResources()
            val bitmap: Bitmap? = BitmapUtils.loadCenteredBitmap(resources, R.mipmap.bg_gift_send_text)
            val dynamicItem = SVGADynamicEntity()
            dynamicItem.setDynamicImage(bitmap, "bg_send_gold_text")
            dynamicItem.setDynamicImage(bitmap, "word3")
            val prepareParser = sVGAImageView2.prepareParser("send_gift_combo_lucky_treasure.svga")
            // Decoding starts only if a parser could be prepared; otherwise the lucky view stays
            // empty.
            if (prepareParser != null) {
                prepareParser.decodeFromAssets("send_gift_combo_lucky_treasure.svga", SvgaLoadCallback(sVGAImageView2, "send_gift_combo_lucky_treasure.svga", dynamicItem))
            }
        } else {
            SVGAImageView2.playSvga(sVGAImageView2, "send_gift_combo.svga")
        }
        return sVGAImageView2
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops queued messages and the listener so nothing reaches a view that is off the window.
        comboHandler.removeCallbacksAndMessages(null)
        listener = null
    }

    /** Ends the combo when the delayed countdown message arrives. */
    class ComboHandler(comboView: ComboHitSendGiftView) : Handler(Looper.getMainLooper()) {
        val msgReset = 1
        private val viewRef = WeakReference(comboView)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == msgReset) {
                // The weak reference means a late message does nothing once the view is collected.
                viewRef.get()?.resetCombo()
            }
        }
    }
}
