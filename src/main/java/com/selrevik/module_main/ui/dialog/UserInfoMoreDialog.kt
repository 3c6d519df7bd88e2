/*
 * Dialog of actions on another user's profile. createBinding wraps the layout in a
 * TextTripleBinding of three texts, and onCreate wires them as block toggle, cancel and report.
 * The block button's label follows userBean.blockByYourself, and its click goes to
 * UserInfoMoreClickListener with type 0. The add and remove block actions in this package read
 * userBean, blackStateListener and binding from this dialog; they flip the flag, relabel firstText
 * and dismiss the dialog.
 */
package com.selrevik.module_main.ui.dialog

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model2.OtherUserResponse as OtherUserInfo
import app.ui.binding.TextTripleBinding
import androidx.viewbinding.ViewBinding as BaseBinding
import com.example.common.utils.getStringRes
import com.emicaluclator.loancalculations.R
import kotlin.reflect.AppHelpers
import ui.tipdialog.BaseBindingDialog
import androidx.viewbinding.ViewBindings

class UserInfoMoreDialog(
    context: Context,
    val userBean: OtherUserInfo,
    val blackStateListener: OnBlackStateChangeListener
) : BaseBindingDialog<BaseBinding>(context) {

    /** The block and unblock requests started from this dialog. */
    val disposables = CompositeDisposable()

    /** 回掉给外部有关拉黑的事件 */
    interface OnBlackStateChangeListener{
        // The block success actions call this after their request succeeds, before they close the
        // dialog.
        fun onChanged()
    }

    /**
     * Looks up tvAddBlack, tvCancel and tvReport in that order, updating id first so the exception
     * names the first one missing.
     */
    override fun createBinding(inflater: LayoutInflater?): BaseBinding {
        val view = inflater!!.inflate(R.layout.module_main_dialog_user_info_more, null, false)
        // Tracks the id of the child that is checked, for the error message
        var id = R.id.tvAddBlack
        val tvAddBlack = ViewBindings.findChildViewById(view, R.id.tvAddBlack) as TextView?
        if (tvAddBlack != null) {
            id = R.id.tvCancel
            val tvCancel = ViewBindings.findChildViewById(view, R.id.tvCancel) as TextView?
            if (tvCancel != null) {
                id = R.id.tvReport
                val tvReport = ViewBindings.findChildViewById(view, R.id.tvReport) as TextView?
                if (tvReport != null) {
                    return TextTripleBinding(view as ConstraintLayout, tvAddBlack, tvCancel, tvReport)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        val binding = this.binding as TextTripleBinding

        binding.secondText.setOnClickListener {
            dismiss()
        }

        // Report only shows a coming-soon toast.
        binding.thirdText.setOnClickListener {
            AppHelpers.showToast(getStringRes(R.string.text_coming_soon))
        }


        // Initial label: blocked users see the remove text, all others see the add text.
        binding.firstText.text = getStringRes(
            if (userBean.blockByYourself)
                R.string.text_remove_to_black_list
            else
                R.string.text_add_to_black_list
        )

        binding.firstText.setOnClickListener(UserInfoMoreClickListener(this, 0))

    }
}
