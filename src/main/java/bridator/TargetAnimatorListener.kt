/*
 * Handles animator callbacks for several unrelated views and fragments through one class, where
 * the type fixed at construction picks how target is cast and updated. End events apply a crop
 * overlay's rect to its image view, settle a refresh layout's state after a rebound, clear stored
 * animators on two fragments, or reset a number view's scroll. Start events for type 2 notify an
 * animation holder's controller. The file-level suppression lets the code reach library members
 * not normally visible from here, such as mSpinner and mState.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package bridator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import motion.AnimationHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.lantaren.ui.fragment.pk.LantaRenPkHostFragment
import com.lantaren.ui.fragment.pk.LantaRenPkMicLayoutFragment
import com.lantaren.ui.view.LuckyPoolNumberView
import com.yalantis.ucrop.view.OverlayView

// Shared animator listener; the type selects which target is updated.
class TargetAnimatorListener(
    val target: Any,
    val type: Int,
): android.animation.AnimatorListenerAdapter() {
    /**
     * type must match target's class, or the cast throws ClassCastException when the animation
     * ends.
     */
    override fun onAnimationEnd(animation: Animator?) {
        when(type){
            0->{
                val overlayView = (target as OverlayView)
                val callBack = overlayView.overlayViewChangeListener
                // Only when the overlay has a change listener does its image view receive the
                // overlay's final crop rect.
                if(callBack!=null)(callBack as CropOverlayListener).cropView.cropImageView.setCropRect(overlayView.cropViewRect)
            }
            1->{
                // Zero-duration animators are skipped; a null animation is treated as a real end.
                if(animation==null || animation.duration != 0L) {
                    val refreshLayout = target as SmartRefreshLayout
                    refreshLayout.reboundAnimator = null
                    // Back at spinner 0 with a state that is not None, opening or dragging, the
                    // layout returns to None; otherwise the vice state is synced to the main
                    // state.
                    if (refreshLayout.mSpinner == 0 && refreshLayout.mState != RefreshState.None && !refreshLayout.mState.isOpening && !refreshLayout.mState.isDragging) {
                        refreshLayout.notifyStateChanged(RefreshState.None)
                    } else if (refreshLayout.mState != refreshLayout.mViceState) {
                        refreshLayout.setViceState(refreshLayout.mState)
                    }
                }
            }
            3->{
                (target as LantaRenPkHostFragment).animatorSet = null
            }
            4->{
                (target as LantaRenPkMicLayoutFragment).entranceAnimator = null
            }
            5->{
                with(target as LuckyPoolNumberView){
                    // The next key becomes the default, and values, index and fraction reset
                    // before the redraw.
                    defaultKey = nextKey
                    values = emptyList()
                    currentIndex = 0
                    scrollFraction = 0f
                    invalidate()
                }
            }
            else -> {
                // Other types fall back to the adapter's empty handler.
                super.onAnimationEnd(animation)
            }
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        when(type){
            2->{
                super.onAnimationStart(animation)
                val holder = target as AnimationHolder
                holder.controller?.notifyStart()
                holder.state = 5
            }
            else -> {
                super.onAnimationStart(animation)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
        when(type){
            // Cancel clears the same fields as end; Android also calls onAnimationEnd after a
            // cancel, so clearing twice has no extra effect.
            3->{
                (target as LantaRenPkHostFragment).apply {
                    animatorSet = null
                }
            }
            4->{
                (target as LantaRenPkMicLayoutFragment).apply {
                    entranceAnimator = null
                }
            }
            else -> {
                super.onAnimationCancel(animation)
            }
        }
    }
}
