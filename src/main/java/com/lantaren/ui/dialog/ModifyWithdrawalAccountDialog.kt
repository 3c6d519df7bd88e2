/*
 * A cancelable dialog that edits a withdrawal account string and passes the typed text to a
 * callback supplied by the caller. The companion show packs the title resource, default text,
 * channel code and number-support flag into the arguments bundle, and it attaches the callback as
 * a field. setupViews reads that bundle back to choose the input rules, fill the field and wire
 * the two click handlers. inflateBinding builds the binding by hand from the layout, looking up
 * each child view by ID.
 */
package com.lantaren.ui.dialog

import app.lantaren.binding.EditTextFormAltBinding
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.TextInputFilter
import androidx.viewbinding.ViewBindings

class ModifyWithdrawalAccountDialog : BaseDialogFragment<EditTextFormAltBinding>() {


    companion object {
        /**
         * Builds the dialog with its arguments and callback, then shows it through
         * CommonUtils.showDialogSafely, tagged with the class's simple name. When fm is null, the
         * early return inside also skips showing, so the dialog is created but never displayed.
         */
        fun show(
            fm: FragmentManager?,
            defaultValue: String,
            titleRes: Int,
            channelCode: String?,
            supportNubmer: Boolean,
            callback: ((String, ModifyWithdrawalAccountDialog) -> Unit)?
        ) {
            ModifyWithdrawalAccountDialog().apply {
                arguments = Bundle().apply {
                    putInt("key_title", titleRes)
                    putString("key_default_value", defaultValue)
                    putString("key_channel_code", channelCode)
                    putBoolean("key_support_number", supportNubmer)
                }
                confirmCallback = callback
            }.also { CommonUtils.showDialogSafely(it, fm ?: return, ModifyWithdrawalAccountDialog::class.java.simpleName) }
        }
    }
    /**
     * Set by show and given the entered text and this dialog. It lives only in memory, so an
     * instance rebuilt by the fragment manager has it null, and confirming then only dismisses.
     */
    var confirmCallback: ((String, ModifyWithdrawalAccountDialog) -> Unit)? = null
    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): EditTextFormAltBinding {
        val view = layoutInflater.inflate(
            R.layout.lantaren_dialog_modify_account_withdrawal_account, container, false
        )
        // 依次查找必需的子视图，缺失时报告对应的 ID
        var missingId = R.id.ed_voice_room_modify_withdrawal_account_number
        val accountInput =
            ViewBindings.findChildViewById(view, R.id.ed_voice_room_modify_withdrawal_account_number) as EditText?
        if (accountInput != null) {
            missingId = R.id.tv_cancel
            val cancelText = ViewBindings.findChildViewById(view, R.id.tv_cancel) as TextView?
            if (cancelText != null) {
                missingId = R.id.tv_voice_room_modify_withdrawal_account_commit
                val commitText =
                    ViewBindings.findChildViewById(view, R.id.tv_voice_room_modify_withdrawal_account_commit) as TextView?
                if (commitText != null) {
                    missingId = R.id.tv_voice_room_modify_withdrawal_account_tip
                    val tipText =
                        ViewBindings.findChildViewById(view, R.id.tv_voice_room_modify_withdrawal_account_tip) as TextView?
                    if (tipText != null) {
                        // The root view is cast to ConstraintLayout, so a layout with a different
                        // root type fails here with a ClassCastException.
                        return EditTextFormAltBinding(
                            accountInput, cancelText, commitText, tipText, view as ConstraintLayout
                        )
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; getResourceName turns the
        // numeric ID into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isDialogCancelable(): Boolean? = true

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun setupViews() {
        binding.apply {
            // Missing arguments fall back to 0 for the title, empty default text and an empty
            // channel code, and an empty code takes the final plain-text branch.
            val title = arguments?.getInt("key_title", 0) ?: 0
            val text = arguments?.getString("key_default_value") ?: ""
            val channelCode = arguments?.getString("key_channel_code") ?: ""
            actionText.setText(title)
            // VODAFONE gets numeric input; BANK keeps the layout's input type but gets a
            // TextInputFilter chosen by the support flag; any other code gets plain text.
            if (channelCode == "VODAFONE") {
                inputField.inputType = InputType.TYPE_CLASS_NUMBER
            } else if (channelCode == "BANK") {
                // The flag defaults to true when absent, so BANK uses TextInputFilter(1) unless
                // show was called with supportNubmer false.
                val mSupportNubmer = arguments?.getBoolean("key_support_number", true)?:true
                if (mSupportNubmer) {
                    inputField.filters = arrayOf<InputFilter>(TextInputFilter(1))
                } else {
                    inputField.filters = arrayOf<InputFilter>(TextInputFilter(2))
                }

            } else {
                inputField.inputType = InputType.TYPE_CLASS_TEXT
            }
            // The default text is set after the filters are installed, and TextView runs its
            // InputFilters on setText too, so the default passes through the same filter.
            inputField.setText(text)
            hintText.setOnClickListener {
                val content = inputField.text.toString()
                // The callback gets the text exactly as typed, which may be empty or untrimmed.
                confirmCallback?.invoke(content, this@ModifyWithdrawalAccountDialog)
                // Dismissal comes after the callback returns, so the callback can still use the
                // passed dialog while it is showing.
                dismiss()
            }
            labelText.setOnClickListener { dismiss() }
            inputField.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                // This focus request, together with SOFT_INPUT_STATE_ALWAYS_VISIBLE below, opens
                // the keyboard on the account field when the dialog window appears.
                requestFocus()
            }
            dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
    }
}
