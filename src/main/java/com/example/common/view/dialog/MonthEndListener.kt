package com.example.common.view.dialog

import com.example.common.widget.DateView

/**
 * Hears the wheels of the end month in month mode: every change rebuilds the dialog's date strings.
 */
class MonthEndListener(private val dialog: ChooseTwoDateDialog) : DateView.OnDateChangedListener {
    override fun onDateChanged() {
        dialog.refreshDates()
    }
}
