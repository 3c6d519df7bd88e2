/*
 * Click listener for the two buttons of WhatsAppContactDialog, doing the same as the listeners set
 * in its initViews. Type 0 hands merchantInfo to onConfirm and always dismisses. Other types read
 * the trimmed note and, only when it is non-empty, pass merchant and note to onConfirmWithNote and
 * dismiss.
 */
package com.lantaren.ui.dialog

import app.lantaren.binding.InputConfirmBinding as WhatsAppContactBinding
import android.view.View

internal class WhatsAppContactClickListener(val dialog: WhatsAppContactDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) =
        when (type) {
            0 -> with(dialog) {
                merchantInfo?.let { merchant ->
                    onConfirm?.invoke(merchant)
                }
                dismissAllowingStateLoss()
            }

            else -> with(dialog) {
                val note = (mBinding as WhatsAppContactBinding).editText.text.toString().trim()
                // A blank or whitespace-only note leaves the dialog open.
                if (note.isNotEmpty()) {
                    merchantInfo?.let { merchant ->
                        onConfirmWithNote?.invoke(merchant, note)
                    }
                    dismissAllowingStateLoss()
                }
            }
        }

}
