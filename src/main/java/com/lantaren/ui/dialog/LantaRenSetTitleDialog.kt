/*
 * Bottom-aligned dialog for editing a room title, where the caller sets titleText and onConfirm
 * before showing it. createBinding checks seven views in order, including an edit background, and
 * builds an InputDialogBinding. initView prefills the field, attaches a LengthLimitWatcher and
 * wires the confirm and close clicks. onViewCreated then sets the field to right-to-left text when
 * the stored language value is 5.
 */
package com.lantaren.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.view.videoPhotoView.setClick
import app.lantaren.binding.InputDialogBinding
import kotlin.reflect.AppHelpers
import app.device.PreferenceStore

class LantaRenSetTitleDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Receives the entered text once per successful confirm; when null, the text is dropped while
     * the dialog still closes.
     */
    var onConfirm: ((text: String) -> Unit)? = null
    /**
     * Read only in initView, so it must be assigned before the view is created to prefill the
     * field.
     */
    var titleText: String = ""

    // Binds the views of the layout and fails on the first missing one
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_room_name_set, group, false)
        // Each lookup first records its id, so the exception names the first missing view among
        // edit_text, tv_cancel, tv_confirm, tv_count, tv_count_tip, tv_title and v_bg_edit_text.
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
                                id = R.id.v_bg_edit_text
                                val editBackground = ViewBindings.findChildViewById<View>(view, R.id.v_bg_edit_text)
                                if (editBackground != null) {
                                    // tv_count_tip and tv_title are only checked for presence,
                                    // while the edit background is kept in the binding.
                                    return InputDialogBinding(view as ConstraintLayout, editText, cancelText, confirmText, countText, editBackground)
                                }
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

        val inputEdit = (binding as InputDialogBinding).inputEdit
        // Added before setText, so the prefilled title also goes through the watcher.
        inputEdit.addTextChangedListener(LengthLimitWatcher(inputEdit, this, 2))
        (binding as InputDialogBinding).inputEdit.setText(titleText)

        (binding as InputDialogBinding).dividerView.setOnClickListener {
            dismiss()
        }
        (binding as InputDialogBinding).confirmText.setClick {
            val text = (binding as InputDialogBinding).inputEdit.text.toString()
            // A title made only of spaces still passes this check; only an empty field shows the
            // toast.
            if (text.isNotEmpty()) {
                onConfirm?.invoke(text)
                dismiss()
            } else {
                AppHelpers.showToast(getString(R.string.lantaren_tips_input))
            }
        }

        (binding as InputDialogBinding).titleView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * super runs first so the base class sets up the view before the binding is read below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handle RTL layout for EditText content
        val language = PreferenceStore.getInt(-2, "LANGUAFE")
        // For any stored value other than 5, the field keeps the text direction set by the layout.
        val isRtlLanguage = language == 5
        if (isRtlLanguage) {
            (binding as InputDialogBinding).inputEdit.textDirection = View.TEXT_DIRECTION_RTL
        }
    }
}
