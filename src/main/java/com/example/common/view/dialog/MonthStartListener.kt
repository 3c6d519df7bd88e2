package com.example.common.view.dialog

import com.example.common.widget.DateView

/**
 * Hears the wheels of the start month in month mode: every change rebuilds the dialog's date strings.
 */
class MonthStartListener(private val dialog: ChooseTwoDateDialog) : DateView.OnDateChangedListener {
    override fun onDateChanged() {
        dialog.refreshDates()
    }
}
