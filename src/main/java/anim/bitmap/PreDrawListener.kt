/*
 * Before each frame, mode 0 re-aligns a GiftEffectAligner; any other mode shifts an overlay's
 * crown orb slots down so the highest scaled slot clears the status bar and cutout by 8dp. Every
 * branch returns true, so drawing always proceeds.
 */
package anim.bitmap

import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lantaren.ui.view.LuckyGiftWinAnimOverlayView

internal class PreDrawListener(private val `target`: Any, private val mode: Int) :
  ViewTreeObserver.OnPreDrawListener {
  override fun onPreDraw(): Boolean {
    when (mode) {
      0 -> {
        val aligner = target as GiftEffectAligner
        aligner.alignEffect()
        return true
      }
      else -> {
        val view = target as LuckyGiftWinAnimOverlayView
        // Until the overlay and every slot have a height, the measurements are meaningless, so
        // this pass is skipped and retried next frame.
        if (view.height <= 0) return true
        val orbs = view.crownOrbSlots
        val allReady = orbs.all { it.view.height > 0 }
        if (!allReady) return true
        val buffer = view.locationBuffer
        view.getLocationInWindow(buffer)
        val chainInsets = ViewCompat.getRootWindowInsets(view)
        val stableTopInWindow =
          if (chainInsets != null) {
            chainInsets.getInsets(
              WindowInsetsCompat.Type.statusBars() or
                WindowInsetsCompat.Type.displayCutout()
            ).top
          } else {
            val visibleRect = view.visibleRect
            view.getWindowVisibleDisplayFrame(visibleRect)
            val viewOnScreen = view.secondLocationBuffer
            view.getLocationOnScreen(viewOnScreen)
            // The visible frame's top is converted from screen to window coordinates: top 80,
            // screen y 150 and window y 100 give 30.
            visibleRect.top - viewOnScreen[1] + buffer[1]
          }
        val desiredMinTopGap = view.resources.displayMetrics.density * 8f
        // 所有槽位在缩放后的最高可见位置
        val orbsVisualTop =
          orbs.minOf { slot ->
            val top = slot.view.top + buffer[1] + slot.baseTranslationY
            // Scaling about the pivot moves the visible top by (1 - scaleY) * pivotY: top 100,
            // scale 1.5 and pivot 40 give 80.
            top + (1f - slot.view.scaleY) * slot.view.pivotY
          }
        val totalCompensation = stableTopInWindow + desiredMinTopGap - orbsVisualTop
        // With inset 60, gap 16 (density 2) and visual top 50, each slot gets base + 26; a
        // negative value becomes 0, so slots only move down.
        val finalCompensation = if (totalCompensation < 0f) 0f else totalCompensation
        for (slot in orbs) {
          val target = slot.baseTranslationY + finalCompensation
          val orbView = slot.view
          if (orbView.translationY != target) {
            orbView.translationY = target
          }
        }
        return true
      }
    }
  }
}
