/*
 * Presents a text input dialog anchored to the bottom of the screen. The caller sets its title,
 * prefilled text and confirm callback through three public fields. createViewBinding inflates the
 * layout, requires five child views, and keeps four of them in EditTextBinding. bindData copies
 * title and initialText into the bound views once and wires the confirm click, which either trims
 * the input and hands it to onConfirm, or shows a toast. Values assigned after bindData has run
 * are not copied into the views by this code.
 */
package com.lantaren.ui.dialog.agency

import app.lantaren.binding.EditTextBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.view.videoPhotoView.ViewClickUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

class AgencyCommonEditDialog : BaseDialogFragment<EditTextBinding>() {
    /**
     * Receives only trimmed, non-empty input. If it is left null, a valid confirm still dismisses
     * the dialog.
     */
    var onConfirm: ((String) -> Unit)? = null
    var title: String = ""
    var initialText: String = ""
    
    override fun createViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): EditTextBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_agency_common_eidt, container, false)
        // Remember the id being checked so a missing view can be reported
        var id = R.id.edit_text
        // The checks run in the order edit_text, tv_confirm, tv_count, tv_count_tip, tvTitle.
        // tv_count and tv_count_tip must exist but are not passed to the binding. The first
        // missing id is the one reported.
        val editText = ViewBindings.findChildViewById(view, R.id.edit_text) as EditText?
        if (editText != null) {
            id = R.id.tv_confirm
            val confirmText = ViewBindings.findChildViewById(view, R.id.tv_confirm) as TextView?
            if (confirmText != null) {
                id = R.id.tv_count
                if ((ViewBindings.findChildViewById(view, R.id.tv_count) as TextView?) != null) {
                    id = R.id.tv_count_tip
                    if ((ViewBindings.findChildViewById(view, R.id.tv_count_tip) as TextView?) != null) {
                        id = R.id.tvTitle
                        val titleText = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                        if (titleText != null) {
                            return EditTextBinding(view as ConstraintLayout, editText, confirmText, titleText)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindData() {
        binding.countText.text = title
        binding.inputEdit.setText(initialText)
        ViewClickUtils.setClickListener(binding.hintText) {
            val text = binding.inputEdit.text.toString()
            // Whitespace-only input counts as empty. "  " shows the lantaren_tips_input message
            // and leaves the dialog open, while " ab " passes "ab" to onConfirm and dismisses.
            if (text.trim().isNotEmpty()) {
                onConfirm?.invoke(text.trim())
                // The dialog closes only after the callback has returned.
                dismiss()
            } else {
                AppHelpers.showToast(getString(R.string.lantaren_tips_input))
            }
        }
    }

    /**
     * Places the dialog at the bottom edge through the base class's gravity hook.
     */
    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * Opts this dialog in to the base class's keyboard adjustment.
     */
    override fun isKeyboardAdjustEnabled(): Boolean? = true
}
