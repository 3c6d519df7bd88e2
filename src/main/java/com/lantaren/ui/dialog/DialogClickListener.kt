/*
 * Serves as one click listener for two popups. For MembersOperatePopup it passes the clicked
 * view's id to a callback and dismisses the popup. For CopyTextPopup it copies a TextView's text
 * to the clipboard and dismisses. The constructor used sets type, and onClick casts target and
 * owner back according to that type.
 */
package com.lantaren.ui.dialog

import android.view.View
import android.widget.TextView
import com.example.common.utils.copyToClipboard

class DialogClickListener : View.OnClickListener {
    val type: Int
    val target: Any
    val owner: Any

    /**
     * Type should be 0 or 1 here, because any other value routes clicks to the copy branch, which
     * casts target to TextView.
     */
    constructor(operate: Function1<Int, Unit>, dialog: MembersOperatePopup, type: Int) {
        this.type = type
        target = operate
        owner = dialog
    }

    constructor(textView: TextView, dialog: CopyTextPopup) {
        type = 2
        target = textView
        owner = dialog
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val operate = target as Function1<Int, Unit>
                with(owner as MembersOperatePopup) {
                    // The v!! throws if the click arrives with a null view.
                    operate(v!!.id)
                    popupWindow.dismiss()
                }
            }
            1 -> {
                val operate = target as Function1<Int, Unit>
                with(owner as MembersOperatePopup) {
                    operate(v!!.id)
                    popupWindow.dismiss()
                }
            }
            else -> {
                val textView = target as TextView
                val dialog = owner as CopyTextPopup
                textView.text.toString().copyToClipboard()
                dialog.popupWindow.dismiss()
            }
        }
    }
}
