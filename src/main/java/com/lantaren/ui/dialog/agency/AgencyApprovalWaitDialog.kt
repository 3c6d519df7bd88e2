/*
 * Shows a dialog from the lantaren_dialog_agency_approval_wait layout that closes when its one
 * bound view is clicked and is 85% of the screen wide. createViewBinding inflates the layout,
 * checks four required child views in a fixed order, and wraps the root and the tv_ok view in
 * SimpleTextBinding. bindData then attaches the dismiss listener, and onStart resizes the window
 * after the dialog exists.
 */
package com.lantaren.ui.dialog.agency

import app.lantaren.binding.SimpleTextBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.view.videoPhotoView.ViewClickUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

class AgencyApprovalWaitDialog : BaseDialogFragment<SimpleTextBinding>() {
    
    override fun createViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): SimpleTextBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_agency_approval_wait, container, false)
        // Remember the id being checked so a missing view can be reported
        var id = R.id.tv_message
        // The nested checks run in the order tv_message, tv_message1, tv_ok, tv_title. The first
        // one that is absent leaves its id in id and falls through to the throw. Only tv_ok is
        // kept; the other three are checked for presence alone.
        if ((ViewBindings.findChildViewById(view, R.id.tv_message) as TextView?) != null) {
            id = R.id.tv_message1
            if ((ViewBindings.findChildViewById(view, R.id.tv_message1) as TextView?) != null) {
                id = R.id.tv_ok
                val okText = ViewBindings.findChildViewById(view, R.id.tv_ok) as TextView?
                if (okText != null) {
                    id = R.id.tv_title
                    if ((ViewBindings.findChildViewById(view, R.id.tv_title) as ImageView?) != null) {
                        return SimpleTextBinding(view as ConstraintLayout, okText)
                    }
                }
            }
        }
        // Turns the failing id into its full resource name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindData() {
        ViewClickUtils.setClickListener(binding.contentText) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // If the dialog or its window is null, the size is left unchanged.
        dialog?.window?.let { window ->
            val params = window.attributes
            // For example, a 1080-pixel-wide screen gives a width of 918 pixels. The height keeps
            // whatever value the window already had.
            params.width = (resources.displayMetrics.widthPixels * 0.85).toInt() // 85%宽度
            window.attributes = params
        }
    }

    companion object
}
