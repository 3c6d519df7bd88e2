/*
 * One layout listener serves seven kinds of target, chosen by the kind code passed in with the
 * target. Each branch casts the target to the type its code expects, so a mismatched pair throws
 * ClassCastException on the first layout pass. Codes 0 to 5 map to fixed types, and any other
 * value is treated as a FrameBinding. Several branches act only when the size or screen position
 * actually changed. They then resize children, redraw a frame or report a position.
 */
package ui.layout

import anim.bitmap.GiftBannerAnimator
import app.binding.GradientButtonBinding
import app.ui.binding.FrameBinding
import app.lantaren.binding.AnimatedCardBinding
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.impl.utils.Threads
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import com.lantaren.ui.fragment.pk.LantaRenPkHostFragment
import com.lantaren.ui.view.MicListView
import com.lantaren.widgets.pkprogress.PkProgressBarLayout

/**
 * The target is held as Any and kind decides how it is cast, so the two must always be passed as a
 * matching pair.
 */
class LayoutChangeListener(
    private val target: Any,
    private val kind: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (kind) {
            0 -> { // PreviewView 尺寸变化时刷新预览
                val previewView = target as PreviewView
                // Compares old and new sizes, not positions, so a view that only moves does
                // nothing here.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    previewView.abzjqhgw()
                    // checkMainThread throws when called off the main thread, so this branch must
                    // run on the UI thread.
                    Threads.checkMainThread()
                    previewView.viewPort
                }
            }
            1 -> { // GiftBannerAnimator 重新渲染
                val renderer = target as GiftBannerAnimator
                // Runs on every layout pass, even when the size is unchanged, and redraws the
                // current frame with the current config.
                renderer.renderFrame(renderer.currentFrame, renderer.animConfig)
            }
            2 -> { // GradientButtonBinding 文字字号/位置适配
                val binding = target as GradientButtonBinding

                // Returning on an unchanged size stops the layoutParams reassignment below, which
                // requests another layout, from repeating endlessly.
                if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) return

                val width = (right - left).toFloat()
                val height = (bottom - top).toFloat()
                val textView = binding.buttonText.apply {
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        // Sizes scale from a 102-unit design width. A 204 px wide, 48 px high
                        // button gives text width 126, left margin 48, right margin 30 and 20 px
                        // text.
                        this.width = (63f * width / 102f).toInt()
                        leftMargin = (width * 24f / 102f).toInt()
                        rightMargin = (width * 15f / 102f).toInt()
                    }
                }
                //文字大小按高度缩放
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    height * 10f / 24f
                )
            }
            3 -> { // LantaRenPkHostFragment 麦位坐标上报
                val fragment = target as LantaRenPkHostFragment
                val binding  = fragment.binding
                // Fills in the screen coordinates of the overlay root, not those of the view that
                // fired the event.
                val location = IntArray(2)
                (binding as AnimatedCardBinding).overlayHolder.rootLayout.getLocationOnScreen(location)
                val last = fragment.hostMicLocation
                if (location[0] != last[0] || location[1] != last[1]) {
                    // The stored point is the overlay corner offset by half the changed view's
                    // size. A corner at (100, 400) with an 80×60 view gives (140, 430).
                    last[0] = location[0] + view.width / 2
                    last[1] = location[1] + view.height / 2
                    // Below CREATED the new point is stored but not sent, and the view model is
                    // not read.
                    if (fragment.lifecycle.currentState >= Lifecycle.State.CREATED) {
                        fragment.micViewModelLazy.value.mergeMicStates(
                            updates = mutableMapOf(0 to fragment.hostMicLocation)
                        )
                    }
                }
            }
            4 -> { // MicListView 移除 pending 为空的项
                val listView = target as MicListView
                // A disabled list keeps all its items.
                if (!listView.isEnabled) return
                // Copies the items first, so removing entries does not change the collection being
                // walked.
                listView.items.toList().filter { it.pending == null }.forEach { item ->
                    listView.removeItem(item)
                }
            }
            5 -> { // PkProgressBarLayout 布局变化后重新定位
                val bar     = target as PkProgressBarLayout
                // With no recorded offset there is nothing to reapply. The offset is truncated to
                // Int.
                val offset  = bar.lastOffset ?: return
                bar.updateFirePosition(offset.toInt())
            }
            else -> { // FrameBinding 铭牌尺寸适配
                val binding = target as FrameBinding
                val w = right - left
                val h = bottom - top
                // The early return on an unchanged size keeps the layoutParams updates below from
                // repeating on the layout they trigger.
                if (w == oldRight - oldLeft && h == oldBottom - oldTop) return
                // 按 102×24 比例计算铭牌尺寸，高度不超过视图高度
                val imgSize = minOf(h.toFloat(), w * 24f / 102f)
                binding.nameplateContent.ivNameplate.apply {
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        // A 204×60 view gives imgSize min(60, 48) = 48, so the image becomes
                        // 204×48 and is centred.
                        width  = (102f * imgSize / 24f).toInt()
                        height = imgSize.toInt()
                        gravity = Gravity.CENTER
                    }
                }
                // 铭牌文字位置与字号同步
                binding.nameplateContent.tvNameplate.let { textView ->
                    textView.layoutParams = (textView.layoutParams as FrameLayout.LayoutParams).apply {
                        // With imgSize 48 the text gets width 126, left margin 48, right margin 30
                        // and 20 px size. These are the same ratios as kind 2, but here they are
                        // taken from imgSize.
                        width = (63f * imgSize / 24f).toInt()
                        leftMargin  = imgSize.toInt()
                        rightMargin = (15f * imgSize / 24f).toInt()
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, imgSize * 10f / 24f)
                }
            }
        }
    }
}
