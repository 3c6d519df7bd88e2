/*
 * Asks the user to confirm a salary policy change before a caller-supplied action runs. The caller
 * sets policyValue and onConfirm on the instance before the view is built. bindData formats
 * policyValue into the message once and wires the cancel and confirm clicks, and onStart sizes the
 * window to 85% of the display width.
 */
package com.lantaren.ui.dialog.agency

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.ViewClickUtils
import app.lantaren.binding.InfoTripleBinding
import androidx.viewbinding.ViewBindings

/**
 * Confirmation dialog shown before changing agency salary policy
 */
class AgencySalaryPolicyChangeConfirmDialog :
    BaseDialogFragment<InfoTripleBinding>() {

    companion object


    /**
     * Read once in bindData, so changing it after the view exists does not update the message; the
     * empty default is formatted in as it is.
     */
    var policyValue: String = ""
    /**
     * If left null, the confirm view only dismisses the dialog.
     */
    var onConfirm: (() -> Unit)? = null


    /**
     * The title view must exist, but only cancel, confirm and message go into the binding; the
     * first missing id is the one reported.
     */
    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?
    ): InfoTripleBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_agency_salary_policy_confirm, group, false)
        // Look up every required child view; the id of the first missing one is reported
        var id = R.id.tv_cancel
        val cancel = ViewBindings.findChildViewById(view, R.id.tv_cancel) as TextView?
        if (cancel != null) {
            id = R.id.tv_confirm
            val confirm = ViewBindings.findChildViewById(view, R.id.tv_confirm) as TextView?
            if (confirm != null) {
                id = R.id.tv_message
                val message = ViewBindings.findChildViewById(view, R.id.tv_message) as TextView?
                if (message != null) {
                    id = R.id.tv_title
                    if (ViewBindings.findChildViewById(view, R.id.tv_title) as TextView? != null) {
                        return InfoTripleBinding(view as ConstraintLayout, cancel, confirm, message)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindData() {
        // Set message with policy value
        val msg = String.format(
            getStringRes(R.string.text_agency_salary_policy_change_confirm_tip),
            policyValue
        )
        binding.valueText.text = msg

        // Cancel button
        ViewClickUtils.setOnClick(binding.titleText) {
            dismiss()
        }

        // Confirm button
        ViewClickUtils.setOnClick(binding.subtitleText) {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            onConfirm?.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            // Takes 0.85 of the display width, truncated, so 1080 px gives 918 px; the height
            // keeps the window's existing setting.
            params.width = (resources.displayMetrics.widthPixels * 0.85).toInt()
            window.attributes = params
        }
    }
}
