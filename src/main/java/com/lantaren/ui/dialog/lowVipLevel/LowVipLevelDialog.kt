/*
 * Shows a centered dialog telling the user their VIP level is too low, with a button that can
 * route to the VIP screen. The factory stores the required level, a display flag and a message in
 * the arguments Bundle, and initView reads them back to set the button text and label. The binding
 * is built by hand in createViewBinding, which checks that the layout's child views exist before
 * wrapping them. Both buttons dismiss the dialog, and only the gradient button may navigate first.
 */
package com.lantaren.ui.dialog.lowVipLevel

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.ConfirmDialogBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.gradientView.ConfirmGradientTextView
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.netease.nimlib.m.ScreenHelpers
import androidx.viewbinding.ViewBindings

class LowVipLevelDialog : BaseDialogFragment<ConfirmDialogBinding>() {
    companion object {
        /**
         * The Bundle keys written here must match the keys read in initView.
         */
        fun newInstance(
            requiredVipLevel: Int,
            isShowVipLevel: Int,
            errorMessage: String
        ): LowVipLevelDialog {
            val dialog = LowVipLevelDialog()
            val bundle = Bundle()
            bundle.putString("errorMessage", errorMessage)
            bundle.putInt("requiredVipLevel", requiredVipLevel)
            bundle.putInt("isShowVipLevel", isShowVipLevel)
            dialog.setArguments(bundle)
            return dialog
        }
    }

    /**
     * These stay null until initView copies them from the arguments.
     */
    var requiredVipLevel:Int ?= null
    var errorMessage: String ?= null

    override fun initView() {
        errorMessage = arguments?.getString("errorMessage")
        // Bundle.getInt returns 0 for a missing key, so these are null only when the arguments
        // Bundle itself is null.
        requiredVipLevel = arguments?.getInt("requiredVipLevel")
        val isShowVipLevel = arguments?.getInt("isShowVipLevel")
        // Only an explicit 0 shows the "upgrade" text; anything else, including missing arguments, shows "open"
        val buttonText = if (isShowVipLevel == 0) {
            R.string.lantaren_text_gift_upgrade_to_vip
        } else {
            R.string.lantaren_text_gift_open_vip
        }
        binding.gradientButton.text = getString(buttonText)
        binding.cancelLabel.text = errorMessage
        ViewClickUtils.setOnDebouncedClickListener(binding.confirmButton){
            dismissAllowingStateLoss()
        }
        ViewClickUtils.setOnDebouncedClickListener(binding.gradientButton){
            // The level is turned into a zero-based index, so a required level of 3 sends vipIndex
            // 2. When the level is null, the click only dismisses the dialog.
            requiredVipLevel?.let{
                ScreenHelpers.route("/module_lantaren/activity/vip")
                    .withInt("vipIndex", it - 1)
                    .navigation()
            }
            dismissAllowingStateLoss()
        }
    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?
    ): ConfirmDialogBinding {
        // The view is inflated without attaching it, so the dialog base can attach it itself.
        val view = layoutInflater.inflate(R.layout.dialog_low_vip_level, group, false)
        // Tracks the view id that is checked last, for the error message
        var missingId = R.id.btn_close_low_vip_level
        // Each lookup runs only if the one before it succeeded, so the first missing view stops
        // the chain and its id is left in missingId.
        val closeButton = ViewBindings.findChildViewById(view, R.id.btn_close_low_vip_level) as ConfirmSelectorGradientTV?
        if (closeButton != null) {
            missingId = R.id.btn_upgrade_low_vip_level
            val upgradeButton = ViewBindings.findChildViewById(view, R.id.btn_upgrade_low_vip_level) as ConfirmGradientTextView?
            if (upgradeButton != null) {
                missingId = R.id.tv_content_low_vip_level
                val contentText = ViewBindings.findChildViewById(view, R.id.tv_content_low_vip_level) as TextView?
                if (contentText != null) {
                    missingId = R.id.tv_title_low_vip_level
                    // The title is only checked for presence and is not passed to the binding.
                    if ((ViewBindings.findChildViewById(view, R.id.tv_title_low_vip_level) as TextView?) != null) {
                        return ConfirmDialogBinding(view as ConstraintLayout, closeButton, upgradeButton, contentText)
                    }
                }
            }
        }
        // With closeButton found but upgradeButton missing, missingId holds
        // btn_upgrade_low_vip_level, and that resource name goes into the exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    /**
     * A touch outside the dialog closes it, and the backdrop behind it is dimmed to half strength.
     */
    override fun isCanceledOnTouchOutside(): Boolean? = true
    fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
    override fun getGravity(): Int {
        return Gravity.CENTER
    }
    override fun getDimAmount(): Float = 0.5f
}
