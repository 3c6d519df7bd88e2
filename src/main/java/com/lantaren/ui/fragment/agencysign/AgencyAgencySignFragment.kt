/*
 * Shows a confirm button that, when tapped, shows a toast saying the contract is signed and
 * awaiting approval, then closes the host activity. The binding is built by hand: inflateBinding
 * checks that two required views exist before wrapping the root in a GradientButtonBinding, and
 * initListeners casts mBinding back to that type.
 */
package com.lantaren.ui.fragment.agencysign

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding as BindingRoot
import com.emicaluclator.loancalculations.R
import com.example.common.view.videoPhotoView.setOnClick
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lantaren.base.BaseFragment
import app.lantaren.binding.GradientButtonBinding
import kotlin.reflect.AppHelpers

class AgencyAgencySignFragment: BaseFragment<ViewBinding>() {
    override fun loadData() {

    }

    override fun initViews() {

    }

    override fun initListeners() {
        (mBinding as GradientButtonBinding).actionButton.setOnClick {
            AppHelpers.showToast(getString(R.string.text_contract_signed_wait_approval))
            // activity is null once the fragment is detached, so the finish is skipped in that
            // case.
            activity?.finish()
        }
    }

    // Binds the required views of the inflated layout; a missing one fails with its resource name.
    override fun inflateBinding(inflater: LayoutInflater): BindingRoot {
        val view = inflater.inflate(R.layout.lantaren_fragment_agency_agency_sign, null, false)
        // missingId always names the view being checked. It moves to tv_wait_enter only after
        // tv_enter is found, so if tv_enter exists but tv_wait_enter does not, the exception names
        // tv_wait_enter.
        var missingId = R.id.tv_enter
        val actionButton = ViewBindings.findChildViewById(view, R.id.tv_enter) as ConfirmSelectorGradientTV?
        if (actionButton != null) {
            missingId = R.id.tv_wait_enter
            // tv_wait_enter is only checked for presence and is not stored in the binding.
            if ((ViewBindings.findChildViewById(view, R.id.tv_wait_enter) as TextView?) != null) {
                // The layout root must be a ConstraintLayout, or this cast throws.
                return GradientButtonBinding(view as ConstraintLayout, actionButton)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
