package com.example.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.aigestudio.wheelpicker.widgets.WheelDayPicker
import com.aigestudio.wheelpicker.widgets.WheelTextMonthPicker
import com.aigestudio.wheelpicker.widgets.WheelYearPicker
import databinding.GiftMessageBinding
import java.util.Calendar

/**
 * A date picked on three wheels (year, month, day), never later than today. The type set through
 * setDateListener chooses the start value: 30 days ago (last30DayToNow), today (currentDate), or
 * this month with the day wheel hidden (noDays1MonthTo12Month). Only currentDate caps the wheels
 * at today; WheelChangeListener keeps the wheels and the selected fields in step.
 */
class DateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class Type { last30DayToNow, noDays1MonthTo12Month, currentDate }

    fun interface OnDateChangedListener {
        fun onDateChanged()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** How many years before the current one the year wheel offers. */
        private const val YEARS_BACK = 10
    }

    @JvmField
    val binding: GiftMessageBinding

    @JvmField
    var selectedYear = 0

    @JvmField
    var selectedMonth = 0

    @JvmField
    var selectedDay = 0

    @JvmField
    var maxYear = 0

    @JvmField
    var maxMonth = 0

    @JvmField
    var maxDay = 0

    @JvmField
    var dateType: Type? = null

    @JvmField
    var listener: OnDateChangedListener? = null

    val dateYear: Int get() = selectedYear
    val dateMonty: Int get() = selectedMonth
    val dateDay: Int get() = selectedDay

    init {
        val root = AutoHeightConstraintLayout(context)
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val yearPicker = WheelYearPicker(context)
        val monthPicker = WheelTextMonthPicker(context)
        val dayPicker = WheelDayPicker(context)
        for (wheel in listOf(yearPicker, monthPicker, dayPicker)) {
            row.addView(wheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding = GiftMessageBinding(root, yearPicker, monthPicker, dayPicker)
        yearPicker.setOnItemSelectedListener(WheelChangeListener(this, 0))
        monthPicker.setOnItemSelectedListener(WheelChangeListener(this, 1))
        dayPicker.setOnItemSelectedListener(WheelChangeListener(this, 2))
    }

    /** Sets the type and the listener, and moves the wheels to the type's start date. */
    fun setDateListener(type: Type, listener: OnDateChangedListener) {
        dateType = type
        this.listener = listener
        val today = Calendar.getInstance()
        maxYear = today.get(Calendar.YEAR)
        maxMonth = today.get(Calendar.MONTH) + 1
        maxDay = today.get(Calendar.DAY_OF_MONTH)
        val start = Calendar.getInstance()
        if (type == Type.last30DayToNow) start.add(Calendar.DAY_OF_MONTH, -30)
        selectedYear = start.get(Calendar.YEAR)
        selectedMonth = start.get(Calendar.MONTH) + 1
        selectedDay = if (type == Type.noDays1MonthTo12Month) 1 else start.get(Calendar.DAY_OF_MONTH)

        val yearPicker = binding.yearPicker as WheelYearPicker
        val monthPicker = binding.monthPicker as WheelTextMonthPicker
        val dayPicker = binding.dayPicker as WheelDayPicker
        yearPicker.setYearEnd(maxYear)
        yearPicker.setYearStart(maxYear - YEARS_BACK)
        yearPicker.setSelectedYear(selectedYear)
        val capped = type == Type.currentDate && selectedYear == maxYear
        monthPicker.setMonthEnd(if (capped) maxMonth else 12)
        monthPicker.setSelectedMonth(selectedMonth)
        if (capped && selectedMonth == maxMonth) {
            dayPicker.setDays(maxDay)
        } else {
            dayPicker.setYearAndMonth(selectedYear, selectedMonth)
        }
        dayPicker.setSelectedDay(selectedDay)
        dayPicker.visibility = if (type == Type.noDays1MonthTo12Month) GONE else VISIBLE
    }
}
