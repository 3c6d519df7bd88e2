package com.example.common.view.dialog

import com.aigestudio.wheelpicker.WheelPicker

/**
 * Wheel listener of [ChooseDataDialog]; [which] tells the wheel: 0 is year, 1 is month, 2 is day.
 * A new year or month refits the month and day wheels so that nothing after today can be chosen.
 */
class ChooseDataItemSelectedListener(
    private val dialog: ChooseDataDialog,
    private val which: Int
) : WheelPicker.OnItemSelectedListener {

    override fun onItemSelected(picker: WheelPicker, data: Any?, position: Int) {
        val binding = dialog.binding ?: return
        when (which) {
            0 -> {
                dialog.selectedYear = data as Int
                binding.monthPicker.setMonthEnd(if (dialog.selectedYear == dialog.currentYear) dialog.currentMonth else 12)
                dialog.selectedMonth = binding.monthPicker.currentMonth
            }
            1 -> dialog.selectedMonth = binding.monthPicker.currentMonth
            else -> {
                dialog.selectedDay = data as Int
                return
            }
        }
        if (dialog.selectedYear == dialog.currentYear && dialog.selectedMonth == dialog.currentMonth) {
            binding.dayPicker.setDays(dialog.currentDay)
        } else {
            binding.dayPicker.setYearAndMonth(dialog.selectedYear, dialog.selectedMonth)
        }
        dialog.selectedDay = binding.dayPicker.currentDay
    }
}
