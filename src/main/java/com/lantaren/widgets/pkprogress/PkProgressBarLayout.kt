/*
 * Hosts a PkProgressBar and an SVGA fire animation and moves the fire along with the bar's
 * divider. The init block inflates the layout, looks up the required children and throws if any
 * are missing, then builds the binding from them. The bar reports the divider x each frame; the
 * listener ignores repeats through lastOffset and switches to the main thread before calling
 * updateFirePosition. A layout-change listener reapplies the last offset after the size changes.
 */
package com.lantaren.widgets.pkprogress

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.LantarenPkProgressbarLayoutBinding as ActivityChatSearchBinding
import com.emicaluclator.loancalculations.R
import com.example.common.widget.GradientShadowTV
import com.example.common.widget.SVGAImageView2
import androidx.viewbinding.ViewBindings
import androidx.core.math.MathUtils

class PkProgressBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    val binding: ActivityChatSearchBinding

    /**
     * Read in the listener, which can run on the bar's drawing thread, and written on the main
     * thread.
     */
    @Volatile
    var lastOffset: Int? = null

    init {
        // inflate 布局，并添加
        val view = LayoutInflater.from(context)
            .inflate(R.layout.lantaren_pk_progressbar_layout, this, false)
        addView(view) // 添加
        // A missing view fails fast with a NullPointerException that names the resource ID.
        val progressbar = ViewBindings.findChildViewById(view, R.id.progressbar) as PkProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.progressbar)
            )
        val svgaVs = ViewBindings.findChildViewById(view, R.id.svga_vs) as SVGAImageView2?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.svga_vs)
            )
        // The two camp text views are only checked for presence; the results are not kept.
        ViewBindings.findChildViewById(view, R.id.tv_blue_camp) as GradientShadowTV?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_blue_camp)
            )
        ViewBindings.findChildViewById(view, R.id.tv_red_camp) as GradientShadowTV?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_red_camp)
            )
        binding = ActivityChatSearchBinding(view as ConstraintLayout, progressbar, svgaVs, 6)

        // Called every frame; the outer check avoids posting anything when the offset has not
        // changed.
        progressbar.progressLayoutChangeListener = { offset ->
            // 如果 lastOffset 未初始化或 lastOffset 与 offset 不相等，则更新
            if (lastOffset == null || lastOffset != offset) {
                val update = {
                    // PK背景左右分界线位置
                    // 如果 lastOffset 未初始化或 lastOffset 与 offset 不相等，则更新
                    if (lastOffset == null || lastOffset != offset) {
                        // The check is repeated inside because several posted updates can queue
                        // before the first one runs, and only the first for a given offset moves
                        // the fire.
                        lastOffset = offset
                        updateFirePosition(offset = offset)
                    }
                }
                // 在主线程时直接更新，否则切回主线程
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    update()
                } else {
                    post { update() }
                }
            }
        }
        // 大小变化监听器
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            // 使用帧边界对齐（最多后延一帧）
            postOnAnimation {
                // Uses DEFAULT_OFFSET (0) until the bar has reported an offset.
                updateFirePosition(offset = lastOffset ?: DEFAULT_OFFSET)
            }
        }
        // 播放火焰动画
        svgaVs.apply {
            SVGAImageView2.playSvga(
                this, "lantaren_pk_progressbar_fire.svga"
            )
        }
    }

    /**
     * Sets the fire's translationX to offset, clamped so the fire stays within the bar's
     * horizontal span. Until both views have a width, the raw offset is used.
     */
    fun updateFirePosition(offset: Int) {
        val svgaVs = binding.svgaVs
        val progress = binding.progressbar
        var finalX = offset.toFloat()
        val progressWidth = progress.width // PK背景宽度
        val svgaVsWidth = svgaVs.width // svga 动画宽度
        if (progressWidth > 0 && svgaVsWidth > 0) {
            // 对齐左边界 左边界对齐
            val tvzLeftMin =
                progress.left - svgaVs.left.toFloat()
            // 对齐右边界
            val tvzRightMax =
                progress.right - svgaVs.right.toFloat()
            // tvzLeftMin lines the fire's left edge up with the bar's left edge, and tvzRightMax
            // lines its right edge up with the bar's right edge. A bar at 0..400 and a fire at
            // 0..80 give 0 and 320, so an offset of 350 becomes 320. If the fire is wider than the
            // bar, it is centred instead.
            if (tvzLeftMin <= tvzRightMax) {
                finalX = MathUtils.clamp(offset.toFloat(), tvzLeftMin, tvzRightMax)
            } else {
                // 返回（progressWidth - svgaVsWidth）一半，表示居中位置 + progress.left（令 progress 的 left 位置作为起始基准点），
                //                   再扣除 svga 元素自身的 left（因为 finalX 是相对于 View 父级的）
                // 单位为 px（px为最小单位）
                finalX = (progressWidth - svgaVsWidth) / 2f + progress.left - svgaVs.left
            }
        }
        svgaVs.translationX = finalX
    }

}
