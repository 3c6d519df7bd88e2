/*
 * Shows the room announcement in a dialog with a confirm text that closes it. inflateBinding
 * checks for three required text views but keeps only the confirm and content views in
 * DualTextHolder. initData ties the content text to the shared room info so later changes to the
 * announcement update the open dialog. The window is sized to wrap its content once the activity
 * is created.
 */
package com.lantaren.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.lantaren.ui.viewmodel.LantaRenViewModel
import app.lantaren.binding.DualTextHolder

class LantaRenNoticeDialog : BaseDialogFragment<ViewBinding>() {
    /**
     * Scoped to the host activity, so it is the same room view model the activity uses.
     */
    private val roomViewModelLazy: LantaRenViewModel by activityViewModels()

    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_room_notice, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.btn_dialog_notice_confirm
        val confirmText = ViewBindings.findChildViewById<TextView>(view, R.id.btn_dialog_notice_confirm)
        if (confirmText != null) {
            missingId = R.id.tv_dialog_notice_content
            val contentText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_dialog_notice_content)
            if (contentText != null) {
                missingId = R.id.tv_dialog_notice_title
                // The title must exist but is not kept in the binding
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_dialog_notice_title) != null) {
                    return DualTextHolder(view as ConstraintLayout, confirmText, contentText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        // Observed with the fragment's lifecycle rather than the view's, and the binding is read
        // again on each change.
        roomViewModelLazy.roomInfo.observe(this) {
            val binding = binding as DualTextHolder
            binding.secondText.text = it.roomAnnouncement
        }

        val binding = binding as DualTextHolder
        binding.firstText.setOnClickListener {
            dismiss()
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set after the superclass call so the dialog window exists, and both dimensions wrap the
        // content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
