/*
 * Shows a domain announcement in a dialog whose title and body come from the "title" and "content"
 * arguments. Its binding is built by hand: each required child view is looked up in turn, and
 * construction fails with a named view if any is missing. The dialog can only be closed through
 * its confirm button.
 */
package com.example.common.utils.domain

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.widget.gradientView.ConfirmGradientTextView
import databinding.DialogAnnouncementDomainBinding
import androidx.viewbinding.ViewBindings

class DomainAnnouncementDialog : BaseDialogFragment<DialogAnnouncementDomainBinding>() {


    override fun initView() {
        // Back presses and outside touches do not close the dialog, so the confirm button is the
        // only way out.
        isCancelable = false

        // If the arguments or either key are missing, the text becomes empty rather than null.
        binding.tvTitle.text = arguments?.getString("title") ?: ""
        binding.tvTips.text = arguments?.getString("content") ?: ""

        binding.btnDialogNoticeConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAnnouncementDomainBinding {
        val view = inflater.inflate(R.layout.dialog_announcement_domain, container, false)
        // 记录当前查找的控件 ID，缺失时用于异常信息
        var id = R.id.btn_dialog_notice_confirm
        // The lookup order is button, scroll view, tips text and then title. `id` is updated
        // before each lookup, so the exception names the first view that is missing.
        val btnConfirm = ViewBindings.findChildViewById(view, R.id.btn_dialog_notice_confirm) as ConfirmGradientTextView?
        if (btnConfirm != null) {
            // The inflated root must be a LinearLayout; any other root type fails here with a
            // ClassCastException.
            val root = view as LinearLayout
            id = R.id.svTips
            if (ViewBindings.findChildViewById(view, R.id.svTips) as ScrollView? != null) {
                id = R.id.tvTips
                val tvTips = ViewBindings.findChildViewById(view, R.id.tvTips) as TextView?
                if (tvTips != null) {
                    id = R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                    if (tvTitle != null) {
                        return DialogAnnouncementDomainBinding(root, btnConfirm, tvTips, tvTitle)
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and `id` still holds that view's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
