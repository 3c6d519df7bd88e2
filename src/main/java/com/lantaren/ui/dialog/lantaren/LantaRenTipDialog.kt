/*
 * Shows a centered, 295dp-wide tip dialog whose confirm button closes it; touches outside do not
 * cancel it, and createBinding checks the scroll view, button and tip text in order before
 * binding.
 */
package com.lantaren.ui.dialog.lantaren

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.lantaren.binding.ConfirmButtonBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.example.common.widget.gradientView.ConfirmGradientTextView
import androidx.viewbinding.ViewBindings

class LantaRenTipDialog : BaseDialogFragment<ConfirmButtonBinding>() {

    override fun initViews() {
        // Type 1 takes DialogClickListener's non-zero branch, which dismisses this dialog allowing
        // state loss.
        mBinding!!.confirmButton.setOnClickListener(DialogClickListener(this, 1))
        // If dialog is null here, outside-touch cancelling is left unchanged.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ConfirmButtonBinding {
        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container.
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_tip, null, false)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.nsv_voice_room_tip
        // Only the root and the button are kept; the scroll view and tip text only have to exist,
        // and the first one missing is named in the exception.
        if ((ViewBindings.findChildViewById(view, R.id.nsv_voice_room_tip) as NestedScrollView?) != null) {
            missingId = R.id.tv_voice_room_commit
            val confirmButton = ViewBindings.findChildViewById(view, R.id.tv_voice_room_commit) as ConfirmGradientTextView?
            if (confirmButton != null) {
                missingId = R.id.tv_voice_room_tip
                if ((ViewBindings.findChildViewById(view, R.id.tv_voice_room_tip) as TextView?) != null) {
                    return ConfirmButtonBinding(view as ConstraintLayout, confirmButton)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let {
            it.setLayout(ScreenUtil.dpToPx(295f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
