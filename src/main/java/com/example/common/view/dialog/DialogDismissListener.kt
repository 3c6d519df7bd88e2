/*
 * On dismissal, resets the date dialog's radio group to the start option, which also notifies any
 * checked-change listener set on that group.
 */
package com.example.common.view.dialog

import android.content.DialogInterface
import app.binding.DialogChooseTwoDataBinding
import com.emicaluclator.loancalculations.R

class DialogDismissListener(
    private val dialog: ChooseTwoDateDialog
) : DialogInterface.OnDismissListener {
    /**
     * Uses this.dialog because the parameter of the same name shadows the field.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        (this.dialog.binding as DialogChooseTwoDataBinding)
            .typeGroup.check(R.id.startText)
    }
}
