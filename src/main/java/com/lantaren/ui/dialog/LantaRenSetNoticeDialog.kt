/*
 * Bottom-aligned dialog for editing a room notice, where the caller sets noticeText and onConfirm
 * before showing it. createBinding checks the layout's required views in a fixed order and builds
 * an EditTextFormBinding. initView prefills the input, attaches a LengthLimitWatcher and wires the
 * confirm and close clicks. A non-empty entry is handed to onConfirm before the dialog closes; an
 * empty one only shows a toast and keeps the dialog open.
 */
package com.lantaren.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.view.videoPhotoView.setClick
import app.lantaren.binding.EditTextFormBinding
import kotlin.reflect.AppHelpers

class LantaRenSetNoticeDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Receives the entered text once per successful confirm; when null, the confirm tap still
     * closes the dialog but the text goes nowhere.
     */
    var onConfirm: ((text: String) -> Unit)? = null
    /**
     * Read only in initView, so it must be set before the view is created to appear in the field.
     */
    var noticeText: String = ""

    // Binds the views of the layout and fails on the first missing one
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_room_notice_set, group, false)
        // Lookups run in the order edit_text, tv_cancel, tv_confirm, tv_count, tv_count_tip,
        // tv_title, and the exception names the first one that is not found.
        var id = R.id.edit_text
        val editText = ViewBindings.findChildViewById<EditText>(view, R.id.edit_text)
        if (editText != null) {
            id = R.id.tv_cancel
            val cancelText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
            if (cancelText != null) {
                id = R.id.tv_confirm
                val confirmText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_confirm)
                if (confirmText != null) {
                    id = R.id.tv_count
                    val countText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_count)
                    if (countText != null) {
                        id = R.id.tv_count_tip
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_count_tip) != null) {
                            id = R.id.tv_title
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                                // tv_count_tip and tv_title are only checked for presence; the
                                // other views and the root are passed to the binding.
                                return EditTextFormBinding(editText, cancelText, confirmText, countText, view as ConstraintLayout)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isCanceledOnTouchOutside(): Boolean? {
        return true
    }

    override fun initView() {
        val inputField = (binding as EditTextFormBinding).inputField
        // The watcher is attached before setText, so the prefilled notice also passes through it.
        inputField.addTextChangedListener(LengthLimitWatcher(inputField, this, 1))
        (binding as EditTextFormBinding).inputField.setText(noticeText)

        (binding as EditTextFormBinding).hintText.setClick {
            val text = (binding as EditTextFormBinding).inputField.text.toString()
            // Any single character counts, whitespace included; only an empty field leads to the
            // toast.
            if (text.length > 0) {
                onConfirm?.invoke(text)
                dismiss()
            } else {
                AppHelpers.showToast(getString(R.string.lantaren_tips_input))
            }
        }

        (binding as EditTextFormBinding).labelText.setOnClickListener {
            // Closes without calling onConfirm, discarding the edit.
            dismiss()
        }
    }
}
