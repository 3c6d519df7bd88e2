/*
 * Switches the dialog's start and end date views in opposite directions whenever the checked
 * option of its radio group changes, reading both views through the dialog's binding.
 */
package com.example.common.view.dialog

import android.widget.RadioGroup
import app.binding.DialogChooseTwoDataBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils

class DateRangeCheckedListener(
    private val dialog: ChooseTwoDateDialog
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The cast throws a ClassCastException if the dialog's binding is of another type.
        val binding = dialog.binding as DialogChooseTwoDataBinding
        // Any other checked id leaves both date views as they are.
        when (checkedId) {
            R.id.startText -> {
                ViewUtils.setGone(binding.startDate, true)
                ViewUtils.setGone(binding.endDate, false)
            }
            R.id.endText -> {
                ViewUtils.setGone(binding.startDate, false)
                ViewUtils.setGone(binding.endDate, true)
            }
        }
    }
}
