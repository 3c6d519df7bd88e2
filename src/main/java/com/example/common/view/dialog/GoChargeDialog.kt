/*
 * Shows a two-button dialog that the router opens by its path. createBinding checks that four
 * children exist but hands only the two buttons to DialogGoChargeBinding. setupViews gives each
 * button a listener marked 0 or 1, and onActivityCreated sizes the window once the dialog exists.
 */
package com.example.common.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DialogGoChargeBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.example.common.widget.gradientView.ConfirmGradientTextView
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import androidx.viewbinding.ViewBindings

@Route(path = "/module_common/dialog/go_charge")
class GoChargeDialog : BaseDialogFragment<DialogGoChargeBinding>() {

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): DialogGoChargeBinding {
        val view = layoutInflater.inflate(R.layout.dialog_go_charge, container, false)
        // Tracks the id of the first required child that could not be found
        var missingId = R.id.tvCancel
        val tvCancel = ViewBindings.findChildViewById(view, R.id.tvCancel) as ConfirmSelectorGradientTV?
        if (tvCancel != null) {
            missingId = R.id.tvConfirm
            val tvConfirm = ViewBindings.findChildViewById(view, R.id.tvConfirm) as ConfirmGradientTextView?
            if (tvConfirm != null) {
                missingId = R.id.tv_dialog_tips_title
                // The title and message are only checked for presence; the binding does not keep
                // them.
                if ((ViewBindings.findChildViewById(view, R.id.tv_dialog_tips_title) as TextView?) != null) {
                    missingId = R.id.tvMessage
                    if ((ViewBindings.findChildViewById(view, R.id.tvMessage) as TextView?) != null) {
                        return DialogGoChargeBinding(view as ConstraintLayout, tvCancel, tvConfirm)
                    }
                }
            }
        }
        // The error names the first child that was not found, following the same order as the
        // checks above.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Cancel only closes the dialog; confirm opens the wallet, then closes it.
        binding.tvCancel.setOnClickListener(GoChargeClickListener(this, 0))
        // Both buttons share one listener class and are told apart only by the integer 0 or 1.
        binding.tvConfirm.setOnClickListener(GoChargeClickListener(this, 1))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is sized after super, once the dialog exists. It is 52dp narrower than the
        // screen, so a 1080px screen at density 3 gives 1080 - 156 = 924px, and its height wraps
        // the content.
        dialog?.window?.setLayout(
            ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(52f), ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
