/*
 * Shows a centered dialog that inflates the agency rank rule layout and checks that four of its
 * views exist. It wraps only the root and the close icon in a SingleImageBinding2. Tapping that
 * icon dismisses the dialog.
 */
package com.lantaren.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import app.lantaren.binding.SingleImageBinding2
import androidx.viewbinding.ViewBindings

class AgencyRankRuleFloatDialog : BaseDialogFragment<SingleImageBinding2>() {

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?
    ): SingleImageBinding2 {
        // With attachToRoot false, the view is returned rather than added to group.
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_agency_rank_rule, group, false)
        // Every view of the layout is required; the id of the first missing one is reported
        var id = R.id.cl_dialog
        if ((ViewBindings.findChildViewById(view, R.id.cl_dialog) as ConstraintLayout?) != null) {
            // id is moved forward before each lookup, so a failed lookup leaves id naming that
            // view. For example, if only tv_title is absent, the throw reports tv_title.
            id = R.id.iv_close
            val iconImage = ViewBindings.findChildViewById(view, R.id.iv_close) as AppCompatImageView?
            if (iconImage != null) {
                id = R.id.iv_rules_background
                if ((ViewBindings.findChildViewById(view, R.id.iv_rules_background) as ImageView?) != null) {
                    id = R.id.tv_title
                    if ((ViewBindings.findChildViewById(view, R.id.tv_title) as AppCompatTextView?) != null) {
                        // The background and title are checked but not stored. The cast assumes
                        // the layout root is a ConstraintLayout.
                        return SingleImageBinding2(view as ConstraintLayout, iconImage)
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getGravity(): Int =
        Gravity.CENTER


    override fun initView() {
        // The close icon is the only control the dialog wires.
        binding.iconImage.setOnClickListener {
            dismiss()
        }
    }
}
