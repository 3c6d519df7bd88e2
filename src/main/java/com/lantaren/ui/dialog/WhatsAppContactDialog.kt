/*
 * Offers two ways to contact a merchant: one button confirms directly, the other sends a trimmed
 * note typed into a text field. initViews reads the merchant from the fragment arguments, and the
 * host supplies onConfirm and onConfirmWithNote, which the buttons call before dismissing.
 * inflateBinding builds the view binding by hand and checks every required child view, and
 * onActivityCreated then fixes the window width.
 */
package com.lantaren.ui.dialog

import app.lantaren.binding.InputConfirmBinding as WhatsAppContactBinding
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.widget.gradientView.ConfirmGradientTextView
import com.net.retrofit.bean.list

class WhatsAppContactDialog : BaseDialogFragment<ViewBinding>() {
    companion object {
        /**
         * Argument key under which merchantInfo is expected as a Serializable.
         */
        private const val ARG_MERCHANT_INFO = "merchantInfo"
    }

    /**
     * Null when the argument is missing or not a list. In that case neither button fires a
     * callback, but both still dismiss, the note button only when the note is non-empty.
     */
    var merchantInfo: list? = null
    /**
     * Set by the host before the dialog is shown; if a callback is null, the click still dismisses
     * without notifying anyone.
     */
    var onConfirm: ((list) -> Unit)? = null
    var onConfirmWithNote: ((list, String) -> Unit)? = null

    override fun initViews() {
        // The as? cast turns a wrong-typed argument into null instead of throwing.
        merchantInfo = arguments?.getSerializable(ARG_MERCHANT_INFO) as? list

        // Caps the note at 50 characters; AlphanumericInputFilter is applied after it.
        val lengthFilter = InputFilter.LengthFilter(50)
        val whitespaceFilter = AlphanumericInputFilter(this)
        (mBinding as WhatsAppContactBinding).editText.filters = arrayOf(lengthFilter,whitespaceFilter)

        (mBinding as WhatsAppContactBinding).hintText.setOnClickListener {
            merchantInfo?.let { merchant ->
                onConfirm?.invoke(merchant)
            }
            dismissAllowingStateLoss()
        }

        (mBinding as WhatsAppContactBinding).confirmText.setOnClickListener {
            // Trimming means whitespace-only input counts as empty, so the dialog stays open.
            val note = (mBinding as WhatsAppContactBinding).editText.text.toString().trim()
            if (note.isNotEmpty()) {
                merchantInfo?.let { merchant ->
                    onConfirmWithNote?.invoke(merchant, note)
                }
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Checks each required child in order and advances id before each lookup, so on failure id
     * names the first missing view. For example, if btn_cancel and btn_contact exist but
     * cl_merchant_info is missing, the exception reports cl_merchant_info. Three of the found
     * views go into the binding; ll_buttons, tv_dialog_description and tv_dialog_title are only
     * checked for presence.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_whatsapp_contact, container, false)
        // Id of the first required child that could not be found
        var id = R.id.btn_cancel
        val cancelButton = ViewBindings.findChildViewById(view, R.id.btn_cancel) as TextView?
        if (cancelButton != null) {
            id = R.id.btn_contact
            val contactButton = ViewBindings.findChildViewById(view, R.id.btn_contact) as ConfirmGradientTextView?
            if (contactButton != null) {
                id = R.id.cl_merchant_info
                val merchantInfoEdit = ViewBindings.findChildViewById(view, R.id.cl_merchant_info) as EditText?
                if (merchantInfoEdit != null) {
                    id = R.id.ll_buttons
                    if (ViewBindings.findChildViewById(view, R.id.ll_buttons) as LinearLayout? != null) {
                        id = R.id.tv_dialog_description
                        if (ViewBindings.findChildViewById(view, R.id.tv_dialog_description) as TextView? != null) {
                            id = R.id.tv_dialog_title
                            if (ViewBindings.findChildViewById(view, R.id.tv_dialog_title) as TextView? != null) {
                                return WhatsAppContactBinding(
                                    view as ConstraintLayout,
                                    cancelButton,
                                    contactButton,
                                    merchantInfoEdit
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Sets the width once the dialog's window exists; the height wraps its content.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { window ->
            val width = (295 * window.context.resources.displayMetrics.density + 0.5f).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
