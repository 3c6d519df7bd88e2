/*
 * One listener type serves all three wheels of BirthdayPickerDialog, and kind chooses the wheel: 0
 * is year, 1 is month and any other value is day. Each pick is written into the dialog's selected
 * fields. The dialog's year, month and day act as an upper bound: the month wheel stops at month
 * only in that year, and the day wheel stops at day only for that year and month.
 */
package com.example.common.view.dialog

import com.aigestudio.wheelpicker.WheelPicker
import app.binding.DatePickerBinding

class DateWheelListener(private val dialog: BirthdayPickerDialog, private val kind: Int) :
    WheelPicker.OnItemSelectedListener {
    override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
        when (kind) {
            0 -> {
                val binding = dialog.binding as DatePickerBinding
                with(dialog) {
                    selectedYear = binding.yearPicker.currentYear
                    // For example, with year 2005 and month 6, picking 2005 limits months to 1
                    // through 6, while any other year, or a null year, gives 12.
                    if (year == null || selectedYear != year) {
                        binding.monthPicker.setMonthEnd(12)
                    } else {
                        // When year is set and matches, month must be non-null or this throws.
                        binding.monthPicker.setMonthEnd(month!!)
                    }
                    selectedMonth = 1
                    //修改月份天数显示
                    if (year == null || selectedYear != year || month == null || month != selectedMonth) {
                        // This uses selectedMonth after it was reset to January above. Days
                        // stop at day only for that exact year and month pair.
                        binding.dayPicker.setYearAndMonth(
                            selectedYear,
                            selectedMonth
                        )
                    } else {
                        // This needs day to be non-null whenever year and month are set and both
                        // match.
                        binding.dayPicker.setDays(day!!)
                    }

                    // 重置选中的月份和日期
                    selectedMonth = 1
                    binding.monthPicker.setSelectedMonth(selectedMonth)
                    selectedDay = 1
                    binding.dayPicker.setSelectedDay(selectedDay)
                }

            }

            1 -> {
                val binding = dialog.binding as DatePickerBinding
                with(dialog) {
                    selectedMonth = binding.monthPicker.currentMonth


                    // For example, with a bound of 15 June 2005, picking June 2005 shows days 1 to
                    // 15, and picking May 2005 shows all of May.
                    if (year == null || selectedYear != year || month == null || month != selectedMonth) {
                        binding.dayPicker.setYearAndMonth(
                            selectedYear,
                            selectedMonth
                        )
                    } else {
                        binding.dayPicker.setDays(day!!)
                    }
                }


                //重置选择的天
                dialog.selectedDay = 1
                // The day goes back to 1 after a month change, so a day such as 31 does not carry
                // over into a shorter month.
                binding.dayPicker.setSelectedDay(1)
            }

            else -> {
                val binding = dialog.binding as DatePickerBinding
                with(dialog) {
                    selectedDay = binding.dayPicker.currentDay
                }

            }
        }

    }
}
