/*
 * Shows a success message with a single confirm button that dismisses the dialog. The binding is
 * built by hand: the layout is inflated, three required children are looked up in order, and the
 * first missing one aborts with its resource name. The message text comes from the "tips"
 * argument.
 */
package com.lantaren.ui.dialog.agency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.lantaren.binding.ConfirmSelectorBinding2
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/dialog/success_confirm_dialog")
class SuccessConfirmDialog: BaseDialogFragment<LayoutBinding>() {
    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): LayoutBinding {
        val view = layoutInflater.inflate(R.layout.dialog_success_confirm, parent, false)
        // Bind the required child views; report the first one that is missing
        var id = R.id.icon_on_success
        if ((ViewBindings.findChildViewById<View>(view, R.id.icon_on_success) as ImageView?) != null) {
            id = R.id.tvConfirm
            val confirm = ViewBindings.findChildViewById<View>(view, R.id.tvConfirm) as ConfirmSelectorGradientTV?
            if (confirm != null) {
                id = R.id.tv_tips
                val tips = ViewBindings.findChildViewById<View>(view, R.id.tv_tips) as TextView?
                if (tips != null) {
                    // The icon is only checked and is not kept in the binding; the root must be a
                    // ConstraintLayout, or this cast throws.
                    return ConfirmSelectorBinding2(view as ConstraintLayout, confirm, tips)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindData() {}


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding as ConfirmSelectorBinding2
        b.confirmSelector.setOnClickListener(DialogDismissClickListener(this, 3))
        // If there are no arguments or no "tips" entry, the title falls back to "on Success".
        val toastCount = arguments?.getString("tips")?:"on Success"
        b.title.text = toastCount

    }



}
