/*
 * Reads the device clock and returns today, the date 30 days back or the current year and month,
 * either as dash-joined text or as an Array of year, month and day. Calendar.MONTH counts from 0,
 * so every method adds 1 before using it, and text forms pad month and day to two digits with
 * %02d; month index 0 with day 5 becomes "01" and "05".
 */
package com.example.common.utils

import java.util.Calendar

class DateUtils {

    companion object {
        fun getTodayDate(): String {
            // Each call builds its own Calendar, so calling getTodayDate and then getTodayParts
            // around midnight can return two different days.
            val calendar = Calendar.getInstance()
            return calendar.get(Calendar.YEAR).toString() + "-" + String.format("%02d", calendar.get(
                Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
        }

        fun getTodayParts(): Array<Int> {
            val calendar = Calendar.getInstance()
            return arrayOf<Int>(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }

        fun get30DaysAgoDate(): String {
            val calendar = Calendar.getInstance()
            // Calendar.add rolls the month and year back as needed, so 30 days before the 10th of
            // any month lands in the previous month, and from January in the previous year.
            calendar.add(Calendar.DATE, -30)
            return calendar.get(Calendar.YEAR).toString() + "-" + String.format("%02d", calendar.get(
                Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
        }

        fun getDateParts30DaysAgo(): Array<Int> {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -30)
            return arrayOf<Int>(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }

        fun getYearMonth(): String {
            val calendar = Calendar.getInstance()
            return calendar.get(Calendar.YEAR).toString() + "-" + String.format("%02d", calendar.get(
                Calendar.MONTH) + 1)
        }

        /** The current month as year-MM, the same text as [getYearMonth]. */
        fun getCurrentYearMonth(): String = getYearMonth()
    }
}
