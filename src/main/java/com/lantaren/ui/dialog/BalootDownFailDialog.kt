/*
 * Shows a centered failure dialog with two actions: one only closes it, the other calls the
 * supplied DownloadAgainListener and then closes it. createBinding checks that every required
 * child exists before it builds the binding, and onActivityCreated then sets the window width.
 */
package com.lantaren.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import binding.BalootDownFailBinding
import com.emicaluclator.loancalculations.R
import androidx.viewbinding.ViewBinding
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import androidx.viewbinding.ViewBindings

class BalootDownFailDialog(
    gameType: String,
    val downloadAgainListener: DownloadAgainListener
) : BaseDialogFragment<BalootDownFailBinding>() {

    /**
     * Both handlers use dismissAllowingStateLoss, so a tap that lands after the host has saved its
     * state still closes the dialog instead of throwing.
     */
    override fun bindData() {
        binding.firstText.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.secondText.setOnClickListener {
            downloadAgainListener.onDownloadAgain()

            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BalootDownFailBinding {
        val view = inflater.inflate(R.layout.dialog_baloot_down_fail, container, false)
        // Every required child view must exist; otherwise report the missing ID
        var id = com.google.android.material.R.id.guideline
        // id always holds the ID under test, so the exception names the first absent view; e.g.
        // with tv_baloot_commit missing, the guideline and cancel checks pass, id becomes that ID
        // and the message names it.
        if ((ViewBindings.findChildViewById(view, com.google.android.material.R.id.guideline) as Guideline?) != null) {
            id = R.id.tv_baloot_cancel
            val cancelText = ViewBindings.findChildViewById(view, R.id.tv_baloot_cancel) as TextView?
            if (cancelText != null) {
                id = R.id.tv_baloot_commit
                val commitText = ViewBindings.findChildViewById(view, R.id.tv_baloot_commit) as TextView?
                if (commitText != null) {
                    id = R.id.tv_baloot_fail_msg
                    if ((ViewBindings.findChildViewById(view, R.id.tv_baloot_fail_msg) as TextView?) != null) {
                        id = R.id.tv_baloot_fail_title
                        if ((ViewBindings.findChildViewById(view, R.id.tv_baloot_fail_title) as TextView?) != null) {
                            // Only the root and the cancel and commit text views are kept; the
                            // guideline, message and title are only checked for presence.
                            return BalootDownFailBinding(view as ConstraintLayout, cancelText, commitText)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The width is 295 dp converted by ScreenUtil.dpToPx and the height wraps the content; the
        // call is skipped if the dialog or its window is null.
        dialog?.window?.setLayout(ScreenUtil.dpToPx(295f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    fun interface DownloadAgainListener {
        fun onDownloadAgain()
    }
}
