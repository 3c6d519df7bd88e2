package com.lantaren.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.example.common.widget.playresource.PlayMp4SvgaResourceView

/**
 * The overlay that shows lucky-gift win results in crown orb slots. Each slot plays its result in
 * its own resource view; the slots are kept clear of the status bar by an OnPreDrawListener
 * (anim.bitmap.PreDrawListener) that reads the buffers below.
 */
class LuckyGiftWinAnimOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** One orb slot: its view, the translationY it rests at, and the combo it is playing. */
    class CrownOrbSlot(val view: View, @JvmField val resourceView: PlayMp4SvgaResourceView) {
        var baseTranslationY = 0f
        @JvmField var playing = false
        @JvmField var playId = 0L
    }

    /** The caller that asked for a slot's win result. */
    interface CrownOrbRequest

    val crownOrbSlots = ArrayList<CrownOrbSlot>()

    /** Reused for getLocationInWindow, so each pre-draw pass allocates nothing. */
    val locationBuffer = IntArray(2)

    /** Reused for getLocationOnScreen. */
    val secondLocationBuffer = IntArray(2)

    /** Reused for getWindowVisibleDisplayFrame. */
    val visibleRect = Rect()
}
