/*
 * Shows a tooltip for a seat-layout anchor view in a PopupWindow and dismisses it ten seconds
 * later. show inflates a fresh VoiceDialogBinding and picks the title text and the visible icon
 * from morePosition. It then measures the content to compute offsets and places the popup above or
 * below targetView. The popup and binding sit in fields shared with the delayed close coroutine on
 * the fragment's lifecycleScope, which clears both after dismissing. Failures are caught and
 * logged, so show does not throw to its caller.
 */
package com.lantaren.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.lantaren.ui.fragment.thirtyMic.ThirtyMicSeatLayoutFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import talnebex.VoiceDialogBinding

/**
 * 更多座位提示弹窗管理器
 * 使用 PopupWindow 方式（不需要权限）
 *
 * @param fragment 用于启动协程的 Fragment
 */
class MoreSeatsTooltipDialog(
    private val targetView: View,
    private val fragment: ThirtyMicSeatLayoutFragment
) {

    /**
     * Holds the most recently shown popup. Each show call replaces it, and each pending close job
     * dismisses whatever popup this field holds when that job fires.
     */
    private var popupWindow: PopupWindow? = null

    private var binding: VoiceDialogBinding? = null

    fun show(morePosition: Boolean) {
        try {
            LogUtils.d(TAG, "开始显示提示弹窗")
            binding = VoiceDialogBinding.inflate(LayoutInflater.from(targetView.context))
            // The cash button is always hidden. Of primaryView and ibVoiceBack, only the one
            // matching morePosition is made visible below; the other keeps its layout visibility.
            binding!!.ibVoiceCash.visibility = View.GONE
            LogUtils.d(
                TAG,
                "TargetView: 高=${targetView.height}, 宽=${targetView.width}"
            )
            val contentView = binding!!.rootView as FrameLayout
            val window = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, // 宽度自适应
                ViewGroup.LayoutParams.WRAP_CONTENT, // 高度自适应
                true // 设置焦点，支持点击外部关闭
            ).apply {
                setBackgroundDrawable(null) // 透明背景
                isOutsideTouchable = true
                animationStyle = android.R.style.Animation_Toast // 使用 Toast 动画（显示时有动画）
            }
            if (morePosition) {
                (binding!!.tvVoiceTitle as TextView).text = getStringRes(R.string.text_tip_show_more_seats)
            } else {
                (binding!!.tvVoiceTitle as TextView).text = getStringRes(R.string.text_tip_to_close_more_seats)
            }
            if (morePosition) {
                binding!!.primaryView.visibility = View.VISIBLE
            } else {
                binding!!.ibVoiceBack.visibility = View.VISIBLE
            }
            popupWindow = window
            LogUtils.d(TAG, "PopupWindow 已创建")
            // 根据 morePosition 显示在 targetView 上方或下方
            popupWindow?.let { popup ->
                try {
                    val margin = (8 * targetView.context.resources.displayMetrics.density).toInt() // 8dp 间距

                    // 获取 PopupWindow 的实际尺寸（需要先测量）
                    popup.contentView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    // Worked example: density 2 gives a margin of 16 px. A popup of 200x100 px and
                    // an anchor height of 40 px give yOffset -(100+16+40) = -156, which lifts the
                    // popup from below the anchor to end 16 px above it. xOffset is -200/4 = -50.
                    val yOffset = -(popup.contentView.measuredHeight + margin + targetView.measuredHeight)
                    val xOffset = -(popup.contentView.measuredWidth) / 4



                    LogUtils.d(
                        TAG,
                        "Popup 高度=${popup.contentView.measuredHeight}, " +
                                "targetView 高度=${targetView.height}")

                    // 使用 showAsDropDown，指定偏移量让其显示在上方
                    var showPos = yOffset
                    // When morePosition is false, the vertical offset is zero, so the popup drops
                    // directly below the anchor; xOffset still applies.
                    if (!morePosition) {
                        showPos = 0
                    }
                    LogUtils.d(TAG, "显示参数: xOffset=0, yOffset=$showPos, Gravity=CENTER_HORIZONTAL")
                    popup.showAsDropDown(
                        targetView,
                        xOffset, // 水平偏移，可以调整微调位置
                        showPos  // 负数表示向上偏移
                        , Gravity.CENTER_HORIZONTAL
                    )
                    LogUtils.d(TAG, "PopupWindow 已显示在 targetView 上方")
                    LogUtils.d(TAG, "PopupWindow 显示状态: isShowing=${popup.isShowing}")
                } catch (e: Exception) {
                    LogUtils.e(TAG, "显示 PopupWindow 失败: ${e.message}")
                    e.printStackTrace()
                }
            }

            // 使用协程延迟关闭
            fragment.lifecycleScope.launch {
                delay(10000)
                try {
                    popupWindow?.dismiss()
                    popupWindow = null
                    binding = null
                    LogUtils.d(TAG, "PopupWindow 已关闭")
                } catch (e: Exception) {
                    LogUtils.e(TAG, "关闭失败: ${e.message}")
                }
            }
        } catch (e: Exception) {
            // Catches inflation or cast failures, such as a root that is not a FrameLayout. In
            // that case nothing is shown and no close job is scheduled.
            LogUtils.e(TAG, "初始化失败: ${e.message}")
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "MoreSeatsTooltip"
    }
}
