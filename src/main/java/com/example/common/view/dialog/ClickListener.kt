package com.example.common.view.dialog

import com.example.common.widget.DateView

/**
 * Hears the wheels of the start date in day mode: every change rebuilds the dialog's date strings.
 */
class ClickListener(private val dialog: ChooseTwoDateDialog) : DateView.OnDateChangedListener {
    override fun onDateChanged() {
        dialog.refreshDates()
    }
}
