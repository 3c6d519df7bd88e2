/*
 * Builds a tip dialog from a layout whose required child views are checked by hand, then styles it
 * as a one- or two-button prompt. The type and noAgain flags, fixed at construction, pick the
 * button backgrounds, the text sizes and whether tvCancel2 shows. Confirm and tvCancel2 dismiss
 * the dialog and then report true or false through the optional callback. The close icon only
 * dismisses.
 */
package ui.tipdialog

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DialogBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ColorUtils
import com.example.common.widget.gradientView.ConfirmGradientTextView
import androidx.viewbinding.ViewBindings

/**
 * @description: 通用提示对话框（支持单/双按钮、高亮文字等）
 */
class BaseTipDialog(
    activity: Activity,
    /** 提示类型：TYPE_SINGLE 表示单按钮模式 */
    @JvmField val type: Int = -1,
    /** 为 true 时隐藏取消按钮（tvCancel2），只保留确认按钮 */
    @JvmField val noAgain: Boolean = false
) : BaseBindingDialog<DialogBinding>(activity) {

    /**
     * Optional; when null, button clicks just dismiss without reporting a result.
     */
    @JvmField
    var callback: Callback? = null

    /** 设置取消按钮文字 */
    fun setCancelText(text: String?) {
        binding.tvCancel.text = text
    }

    /** 设置确认按钮文字 */
    fun setConfirmText(text: String?): BaseTipDialog {
        binding.tvConfirm.text = text
        return this
    }

    /** 设置消息文字（支持高亮） */
    fun setHighlightMessage(hightLightColor: Int, msg: String?, hightLightText: String?) {
        // Returns without touching the message if either string is null or empty.
        if (msg.isNullOrEmpty() || hightLightText.isNullOrEmpty()) return

        val spannableString = SpannableStringBuilder(msg)
        // Only the first occurrence is highlighted. For "Pay 100 now" with "100", start is 4 and
        // end is 7. If the text is not found, start is -1 and the message is shown without a span.
        val start = msg.indexOf(hightLightText)
        val end = start + hightLightText.length
        val color = ColorUtils.getColor2(hightLightColor, BaseApplication.mContext)
        if (start >= 0) spannableString.setSpan(
            ForegroundColorSpan(color), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvMessage.text = spannableString
    }

    /** 设置消息文字 */
    fun setMessage(text: CharSequence?): BaseTipDialog {
        binding.tvMessage.text = text
        return this
    }

    override fun inflateBinding(inflater: LayoutInflater): DialogBinding {
        val view = inflater.inflate(R.layout.dialog_base_tip, null, false)
        val layout = view as ConstraintLayout
        // 依次查找必需的子 View，缺失时记录其 ID 并抛出异常
        var missingId = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById(view, R.id.iv_close) as ImageView?
        if (ivClose != null) {
            missingId = R.id.iv_tip_no_again
            // Both no-again views must exist in the layout even though neither is passed to the
            // binding.
            if ((ViewBindings.findChildViewById(view, R.id.iv_tip_no_again) as CheckBox?) != null) {
                missingId = R.id.ll_tip_no_again
                if ((ViewBindings.findChildViewById(view, R.id.ll_tip_no_again) as LinearLayout?) != null) {
                    missingId = R.id.tvCancel
                    val tvCancel = ViewBindings.findChildViewById(view, R.id.tvCancel) as TextView?
                    if (tvCancel != null) {
                        missingId = R.id.tvCancel2
                        val tvCancel2 = ViewBindings.findChildViewById(view, R.id.tvCancel2) as TextView?
                        if (tvCancel2 != null) {
                            missingId = R.id.tvConfirm
                            val tvConfirm =
                                ViewBindings.findChildViewById(view, R.id.tvConfirm) as ConfirmGradientTextView?
                            if (tvConfirm != null) {
                                missingId = R.id.tvMessage
                                val tvMessage = ViewBindings.findChildViewById(view, R.id.tvMessage) as TextView?
                                if (tvMessage != null) {
                                    missingId = R.id.tvTips
                                    val tvTips = ViewBindings.findChildViewById(view, R.id.tvTips) as TextView?
                                    if (tvTips != null) {
                                        return DialogBinding(
                                            layout, layout, ivClose, tvCancel, tvCancel2,
                                            tvConfirm, tvMessage, tvTips
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; the exception message carries that view's
        // full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()

        binding.apply {
            ivClose.visibility = View.VISIBLE

            ivClose.setOnClickListener { dismiss() }
            // Cancel text is set to color_FFFFFF and the message to color_white_a80, both drawn on
            // the fixed rounded background.
            val okColor = ColorUtils.getColor2(R.color.color_FFFFFF, mContext)
            val mediumColor =
                ColorUtils.getColor2(R.color.color_white_a80, mContext)
            // Single-button or noAgain dialogs use the big button backgrounds, all others the
            // small ones.
            val otherBgId =
                if (noAgain || type == TYPE_SINGLE) R.mipmap.bg_btn_theme_un_commit_big else R.mipmap.bg_btn_theme_un_commit_small
            val confirmBgId =
                if (noAgain || type == TYPE_SINGLE) R.mipmap.bg_btn_theme_commit_big else R.mipmap.bg_btn_theme_commit_small

            root.setBackgroundResource(R.drawable.bg_2e2d2d_r16)
            tvCancel.setTextColor(okColor)
            tvMessage.setTextColor(mediumColor)
            tvCancel2.setBackgroundResource(otherBgId)
            tvConfirm.setBackgroundResource(confirmBgId)

            if (type == TYPE_SINGLE) {
                tvCancel2.visibility = View.GONE
            }

            // Each button dismisses first and then reports its result: false here, true for
            // confirm.
            tvCancel2.setOnClickListener {
                dismiss()
                callback?.onResult(false)
            }
            tvConfirm.setOnClickListener {
                dismiss()
                callback?.onResult(true)
            }
            tvTips.setOnClickListener {
            }

            // This last assignment decides tvCancel2's final visibility. It is hidden when noAgain
            // is true or type is TYPE_SINGLE, and shown otherwise, so the default type -1 with
            // noAgain false shows both buttons.
            tvCancel2.visibility = if (noAgain || type == TYPE_SINGLE) View.GONE else View.VISIBLE

            // Text shrinks to 12 only in the two-button case, matching the small backgrounds
            // chosen above.
            if (tvCancel2.visibility == View.VISIBLE) {
                tvCancel2.textSize = 12f
                tvConfirm.textSize = 12f
            }
        }
    }

    /** 对话框结果回调 */
    interface Callback {
        fun onResult(confirmed: Boolean)
    }

    /**
     * TYPE_SINGLE is compared against type, so the constructor default of -1 means two buttons
     * unless noAgain is set.
     */
    companion object {
        /** 单按钮类型 */
        @JvmField
        val TYPE_SINGLE = 1
    }
}
