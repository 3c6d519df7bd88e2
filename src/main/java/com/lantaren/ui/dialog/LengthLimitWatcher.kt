/*
 * Caps the text length for three dialog types and copies the current length into a counter label
 * after every edit. kind picks both the dialog and the limit: 0 is LantaRenEditNoticeDialog with
 * 200 characters, 1 is LantaRenSetNoticeDialog with 200, and anything else is
 * LantaRenSetTitleDialog with 30. A dialog of any other class fails the cast.
 */
package com.lantaren.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.lantaren.binding.EditTextFormBinding
import app.lantaren.binding.InputDialogBinding
import com.example.common.basemvp.dialog.BaseDialogFragment

//限制输入长度并更新字数显示
class LengthLimitWatcher(val editText: EditText, val dialog: BaseDialogFragment<*>, val kind: Int):
    TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {

    }

    override fun afterTextChanged(s: Editable) {
        when (kind) {
            0 -> with(dialog as LantaRenEditNoticeDialog) {
                if (editText.text.length > 200) {
                    val truncatedText = editText.text.subSequence(0, 200).toString()
                    // setText runs afterTextChanged again, and that second pass sees exactly 200
                    // characters and does not cut again. Pasting 250 characters leaves 200, puts
                    // the cursor at 200 and shows "200".
                    editText.setText(truncatedText)
                    editText.setSelection(200)
                }
                binding.rightLabel.text = editText.text.length.toString()
                // Text that matches the notice, including text cut back down to it, leaves the
                // left label disabled.
                binding.leftLabel.isEnabled = (editText.text.toString() != notice)
            }

            1 -> with(dialog as LantaRenSetNoticeDialog) {
                if (s.length > 200) {
                    val truncatedText = s.toString().substring(0, 200)
                    editText.setText(truncatedText)
                    editText.setSelection(200)
                }
                (binding as EditTextFormBinding).actionText.text = editText.text.length.toString()
            }

            else -> with(dialog as LantaRenSetTitleDialog) {
                if (s.length > 30) {
                    val truncatedText = s.toString().substring(0, 30)
                    editText.setText(truncatedText)
                    editText.setSelection(30)
                }
                (binding as InputDialogBinding).cancelText.text = editText.text.length.toString()
            }
        }

    }

}
