/*
 * Packs an Int, a kind code and a target object into a Runnable that casts the target to the type
 * its kind expects and applies the Int to it. Kinds 0 to 12 each pick one target type, and any
 * other kind falls through to the UserBackpackActivity branch. A target that doesn't match its
 * kind makes run() throw ClassCastException, so callers must choose kind and target together.
 */
package task

import androidx.camera.camera2.internal.abxklqta_2
import callback.IntCallback
import com.bytedance.realx.video.SurfaceTextureHelper
import com.bytedance.realx.video.TextureBufferImpl
import com.example.common.widget.NameplateGridView
import com.netease.nimlib.report.t
import com.ss.bytertc.engine.utils.TextureHelper
import com.ss.bytertc.engine.utils.VideoFrameConverter
import com.lantaren.ui.activity.LantaRenMyLevelActivity
import com.lantaren.ui.activity.LantaRenVipActivity
import com.selrevik.module_main.ui.activity.UserBackpackActivity
import holder.ItemAdapter
import listener.ScaleOnLayoutChangeListener
import melmerex.MessageMapper

class DispatchTask(
    @JvmField val value: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Runnable {

    /**
     * Always builds a kind 0 task with the listener as target; the tag argument is not stored.
     */
    constructor(value: Int, listener: ScaleOnLayoutChangeListener?, tag: String?) : this(value, 0, listener)

    override fun run() {
        when (kind) {
            0 -> {
                // Only the listener's type is checked here.
                target as ScaleOnLayoutChangeListener
            }
            1 -> ItemAdapter.ItemHolder.applyPosition(target as ItemAdapter.ItemHolder, value)
            2 -> (target as IntCallback).onResult(value)
            3 -> {
                // Walks the set in insertion order, calling abushxwq with value on every element,
                // so each element must be an abxklqta_2.
                for (config in target as LinkedHashSet<*>) {
                    (config as abxklqta_2).abushxwq(value)
                }
            }
            4 ->{
                SurfaceTextureHelper.abvqxjzf(target as SurfaceTextureHelper, value)

            }
            5 -> {
                TextureBufferImpl.abvqxjzf(target as TextureBufferImpl, value)
            }
            6 -> {
                val nameplateGridView = target as NameplateGridView
                val configSpan = value
                val lp = nameplateGridView.layoutParams ?: return
                // Caches the first lp.width seen, so later runs can tell whether this branch has
                // already resized the view.
                if (nameplateGridView.layoutWidth == null) {
                    nameplateGridView.layoutWidth = lp.width
                }
                val originalWidth = nameplateGridView.layoutWidth
                val currentWidth = lp.width
                val containerWidthPx = when {
                    // While lp.width still equals the cached original, the view's width is saved
                    // in reserved; after a resize, reserved keeps that earlier width instead of
                    // the resized one.
                    originalWidth != null && currentWidth == originalWidth && nameplateGridView.width > 0 -> {
                        nameplateGridView.reserved = nameplateGridView.width
                        nameplateGridView.reserved
                    }
                    nameplateGridView.reserved > 0 -> nameplateGridView.reserved
                    nameplateGridView.width > 0 -> nameplateGridView.width
                    else -> nameplateGridView.measuredWidth
                }

                // Before the first layout all widths can be 0, and then nothing is changed.
                if (containerWidthPx > 0) {
                    val horizontalSpacingPx = nameplateGridView.horizontalSpacing
                    val columnCount = nameplateGridView.columnCount
                    val maxContentWidth = containerWidthPx
                    val totalSpacingPx = (columnCount - 1) * horizontalSpacingPx
                    // width of configSpan columns out of columnCount
                    val perSeatTargetWidth = (maxContentWidth - totalSpacingPx) / columnCount * configSpan
                    // With a 1000 px container, 4 columns and 10 px spacing, totalSpacing is 30
                    // and (1000 - 30) / 4 = 242 by integer division, so a span of 2 passes 484
                    // here.
                    val designedSeatWidthPx = MessageMapper.spanWidth(configSpan, 1, horizontalSpacingPx, perSeatTargetWidth)
                    // The new width is held at 1 px or more.
                    lp.width = if (designedSeatWidthPx >= 1) designedSeatWidthPx else 1

                    nameplateGridView.layoutParams = lp

                    // updateLayout runs only when the span actually changes, not on every pass.
                    if (nameplateGridView.spanCount != configSpan) {
                        nameplateGridView.spanCount = configSpan
                        nameplateGridView.updateLayout()
                    }
                }
            }

            7 -> {
                t.abnsqlrm(target as t, value)

            }

            8 ->{
                com.ss.bytertc.base.media.SurfaceTextureHelper.abnsqlrm(target as com.ss.bytertc.base.media.SurfaceTextureHelper, value)

            }

            9 ->{
                TextureHelper.absllqlh(
                    target as TextureHelper,
                    value
                )

            }
            10 -> {
                VideoFrameConverter.abzjqhgw(
                    target as VideoFrameConverter,
                    value
                )
            }
            11 -> {
                val act = target as LantaRenMyLevelActivity
                val barW = act.binding.loadingBar.width
                val indW = act.binding.levelIndicator.width
                // Zero widths mean the views aren't laid out yet, so the indicator stays where it
                // is.
                if (barW > 0 && indW > 0) {
                    // value is a percentage: with barW 500 and indW 40, 50 gives 250 - 40 = 210,
                    // and 0 gives -40, which is clamped to 0.
                    val maxX = (barW - indW).toFloat()
                    // 起点与终点都贴边：0% => 0，100% => maxX
                    val x = (value / 100f * barW - indW).coerceIn(0f, maxX)
                    act.binding.levelIndicator.translationX = x
                }
            }
            12 -> {
                val act = target as LantaRenVipActivity
                // getTabAt returns null for an out-of-range index, and then neither the tab nor
                // the page changes.
                val tab = act.binding.tabLayout.getTabAt(value)
                if (tab != null) {
                    act.binding.tabLayout.selectTab(tab)
                    // Passing false switches the page without a smooth scroll.
                    act.binding.pager.setCurrentItem(value, false)
                }
            }

            else -> {
                // Reached by every kind outside 0 to 12.
                val position = value
                val act = target as UserBackpackActivity
                act.linearLayoutManager.scrollToPositionWithOffset(
                    position,
                    act.centerOffset
                )
                // Publishes the new selection, then notifyDataSetChanged rebinds every item; both
                // steps are skipped while adapter is null.
                act.adapter?.selectedPosition?.setValue(position)
                act.adapter?.notifyDataSetChanged()
            }
        }
    }
}
