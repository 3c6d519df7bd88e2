package com.example.common.view.dialog

import com.example.common.widget.DateView

/**
 * Hears the wheels of the end date in day mode, which cannot pass today: every change rebuilds the dialog's date strings.
 */
class CurrentDateListener(private val dialog: ChooseTwoDateDialog) : DateView.OnDateChangedListener {
    override fun onDateChanged() {
        dialog.refreshDates()
    }
}
