/*
 * Dialog fragment that inflates a confirmation layout, checks that four child views exist, and
 * returns a ConfirmTextBinding built from the root and two of those views. initViews casts the
 * binding back to ConfirmTextBinding, so it relies on createBinding having produced that type, and
 * attaches LogOutClickListener instances to its vConfirm and tvTxt views. The loadingDialog field
 * is shared state that LogOutDialogCancelAccount3 dismisses.
 */
package com.selrevik.module_main.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding2.ConfirmTextBinding
import androidx.viewbinding.ViewBinding as ViewBindingContract
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.utils.ScreenUtil
import com.example.common.widget.gradientView.ConfirmGradientTextView
import androidx.viewbinding.ViewBindings

class LogOutDialog : BaseDialogFragment<ViewBindingContract>() {

    @JvmField
    var loadingDialog: BaseLoadingDialog? = null

    // Inflates the layout and fails with the missing view's name if a required child is absent.
    public override fun createBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?
    ): ViewBindingContract {
        val view = layoutInflater.inflate(R.layout.module_mine_dialog_log_out, group, false)
        // id always holds the view currently being looked up, so if tvCancel exists but tvConfirm
        // does not, the exception names tvConfirm.
        var id = R.id.tvCancel
        val cancelView = ViewBindings.findChildViewById(view, R.id.tvCancel) as ConfirmGradientTextView?
        if (cancelView != null) {
            id = R.id.tvConfirm
            val confirmView = ViewBindings.findChildViewById(view, R.id.tvConfirm) as TextView?
            if (confirmView != null) {
                id = R.id.tvMessage
                // tvMessage and tvTips are only checked for presence, and neither is passed to the
                // binding.
                if ((ViewBindings.findChildViewById(view, R.id.tvMessage) as TextView?) != null) {
                    id = R.id.tvTips
                    if ((ViewBindings.findChildViewById(view, R.id.tvTips) as TextView?) != null) {
                        return ConfirmTextBinding(view as ConstraintLayout, cancelView, confirmView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        (binding as ConfirmTextBinding).apply {
            vConfirm.setOnClickListener(LogOutClickListener(this@LogOutDialog, 1))
            tvTxt.setOnClickListener(LogOutClickListener(this@LogOutDialog, 0))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The width is the screen width minus 80dp; for example, 1080px minus 220px at density
        // 2.75 gives 860px, and the height wraps its content.
        dialog?.window?.setLayout(ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(80f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
