/*
 * Shows a dialog for entering an email address and wires its three buttons to
 * AccountEmailClickListener. createBinding inflates the layout and checks that six child views
 * exist, then builds EditEmailDialogBinding from the root and four of those views. onCreate
 * attaches listeners with mode 0 for confirm, 1 for the close icon and 2 for cancel. Confirm can
 * reach the update only through owner, which callers set after construction.
 */
package com.selrevik.module_main.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.tipdialog.BaseBindingDialog
import bindings.EditEmailDialogBinding
import com.emicaluclator.loancalculations.R
import com.example.common.widget.gradientView.ConfirmGradientTextView
import com.selrevik.module_main.ui.activity.AccountSecurityActivity
import androidx.viewbinding.ViewBinding as LayoutBinding
import androidx.viewbinding.ViewBindings

public class EditEmailDialog(context: Context) : BaseBindingDialog<LayoutBinding>(context) {

    override fun createBinding(inflater: LayoutInflater): LayoutBinding {
        val view = inflater.inflate(R.layout.module_mine_dialog_edit_email, null, false)
        // Required children are looked up in turn; the id of the first missing one is reported.
        var id = R.id.et_email
        val etEmail = ViewBindings.findChildViewById(view, R.id.et_email) as EditText?
        if (etEmail != null) {
            id = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById(view, R.id.iv_close) as ImageView?
            if (ivClose != null) {
                id = R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById(view, R.id.tv_cancel) as TextView?
                if (tvCancel != null) {
                    id = R.id.tv_confirm
                    val tvConfirm = ViewBindings.findChildViewById(view, R.id.tv_confirm) as ConfirmGradientTextView?
                    if (tvConfirm != null) {
                        id = R.id.tv_email_tip
                        // The two tip views are only checked for presence and are not kept in the
                        // binding.
                        if ((ViewBindings.findChildViewById(view, R.id.tv_email_tip) as TextView?) != null) {
                            id = R.id.tv_enter_email_tips
                            if ((ViewBindings.findChildViewById(view, R.id.tv_enter_email_tips) as TextView?) != null) {
                                return EditEmailDialogBinding(
                                    view as ConstraintLayout,
                                    etEmail,
                                    ivClose,
                                    tvCancel,
                                    tvConfirm
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name of the missing id for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners are attached after super.onCreate and initViews. The cast below holds only
        // while binding is the object createBinding returned.
        initViews()
        val emailDialog = binding as EditEmailDialogBinding
        emailDialog.tvConfirm.setOnClickListener(
            AccountEmailClickListener(dialogRef = this, mode = 0)
        )
        emailDialog.ivClose.setOnClickListener(
            AccountEmailClickListener(dialogRef = this, mode = 1)
        )
        emailDialog.tvCancel.setOnClickListener(
            AccountEmailClickListener(dialogRef = this, mode = 2)
        )
    }

    /**
     * If this stays null, confirm still closes the dialog but sends no update, so it must be set
     * before the user confirms.
     */
    var owner: AccountSecurityActivity? = null
}
