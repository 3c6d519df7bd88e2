/*
 * Shows a bottom-aligned input dialog that cancels on outside touch and asks for the keyboard when
 * it opens. createBinding inflates the layout and builds the binding from four required child
 * views. setupViews then reads the title resource, default text and maximum length from the
 * fragment arguments and wires the two buttons.
 */
package com.example.common.widget

import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InputDialogBinding
import com.emicaluclator.loancalculations.R
import androidx.viewbinding.ViewBinding
import com.example.common.basemvp.dialog.BaseDialogFragment
import androidx.viewbinding.ViewBindings

/**
 * 自定义输入对话框
 * 用于显示标题和设置最大输入字数
 */
class InputDialog : BaseDialogFragment<ViewBinding>() {
    /**
     * 0 is never a valid resource ID, so it marks that no title was passed and the layout's own
     * title is kept.
     */
    companion object {
        // 默认标题ID
        const val DEFAULT_FLAG = 0
    }
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun isTouchOutsideCancelable(): Boolean? = true
    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.dialog_input, container, false)
        // 依次查找必需的子 View，缺失时抛出带资源名的异常
        var missingId = R.id.edt_input
        val inputText = ViewBindings.findChildViewById(view, R.id.edt_input) as EditText?
        if (inputText != null) {
            missingId = R.id.tv_cancel
            val cancelText = ViewBindings.findChildViewById(view, R.id.tv_cancel) as TextView?
            if (cancelText != null) {
                missingId = R.id.tv_commit
                val commitText = ViewBindings.findChildViewById(view, R.id.tv_commit) as TextView?
                if (commitText != null) {
                    missingId = R.id.tv_title
                    val titleText = ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
                    if (titleText != null) {
                        // The root must be a ConstraintLayout, or this cast throws.
                        return InputDialogBinding(inputText, cancelText, commitText, titleText, view as ConstraintLayout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // 获取传递进来的参数
        val res = arguments?.getInt("key_title", DEFAULT_FLAG) ?: DEFAULT_FLAG
        val defaultValue = arguments?.getString("key_default_value") ?: ""
        // Int.MAX_VALUE applies when no max length is given.
        val maxLength = arguments?.getInt("key_max_length", Int.MAX_VALUE) ?: Int.MAX_VALUE

        // 设置标题
        if (res != DEFAULT_FLAG) (binding as InputDialogBinding).hintText.setText(res)

        // 设置最大输入字数
        (binding as InputDialogBinding).inputText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

        // 设置默认值
        (binding as InputDialogBinding).inputText.setText(defaultValue)

        // 设置按钮点击事件
        (binding as InputDialogBinding).leftText.setOnClickListener(DialogClickListener(this, 0))
        (binding as InputDialogBinding).rightText.setOnClickListener(DialogClickListener(this, 1))

        // 确保EditText能够立即获得焦点并显示键盘
        (binding as InputDialogBinding).inputText.apply {
            // Focus is requested here so that the soft-input mode set below has a focused field to
            // open the keyboard for.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }

        // 设置软键盘显示模式 - 确保对话框打开时默认显示软键盘
        dialog?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
