/*
 * Shows a success message dialog. The companion show helper supplies its text and the action to
 * run after confirming. createViewBinding requires the deter and title views and wraps them, with
 * the root, in TransferSuccessBinding. bindData puts message into the bound text view and makes a
 * click dismiss the dialog, then invoke onConfirm.
 */
package com.lantaren.ui.dialog.agency

import databinding.TransferSuccessBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.view.videoPhotoView.ViewClickUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

/**
 * 通用成功弹窗。
 */
class AgencyCommonSuccessDialog : BaseDialogFragment<TransferSuccessBinding>() {

    var onConfirm: (() -> Unit)? = null
    var message: String = ""
    
    override fun createViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): TransferSuccessBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_agency_transfer_successs, container, false)
        // Remember the id being checked so a missing view can be reported
        var id = R.id.deter
        // deter is checked first, then title, and whichever is missing first is named in the
        // exception.
        val confirmText = ViewBindings.findChildViewById(view, R.id.deter) as TextView?
        if (confirmText != null) {
            id = R.id.title
            val titleText = ViewBindings.findChildViewById(view, R.id.title) as TextView?
            if (titleText != null) {
                return TransferSuccessBinding(view as ConstraintLayout, confirmText, titleText)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindData() {
        binding.nickText.text = message
        ViewClickUtils.setClickListener(binding.giftText) {
            dismiss()
            // Runs after dismiss() has been requested. A null callback just closes the dialog.
            onConfirm?.invoke()
        }
    }

    companion object {
        /**
         * Assigns both fields on the new instance before show, so they are in place by the time
         * the dialog's view is created. The instance is added under the fragment tag
         * "AgencyTransferSuccessDialog".
         */
        fun show(fragmentManager: FragmentManager, message: String, onConfirm: () -> Unit) {
            AgencyCommonSuccessDialog().apply {
                this.onConfirm = onConfirm
                this.message = message
            }.show(fragmentManager, "AgencyTransferSuccessDialog")
        }
    }
}
