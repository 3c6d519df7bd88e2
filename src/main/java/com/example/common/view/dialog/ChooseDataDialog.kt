/*
 * Shows a date picker with year, month and day wheels that all start on today's date, and reports
 * the chosen date when the user commits. inflateBinding builds the view binding by hand and fails
 * if any required view is absent. onCreate reads today's date from Calendar, stores it as both the
 * current and the selected date, sets each wheel's end to today's values, selects today and hooks
 * up the buttons and wheels. The commit button passes selectedYear, selectedMonth and selectedDay
 * to callback, then dismisses.
 */
package com.example.common.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DatePickerSheetBinding
import com.aigestudio.wheelpicker.widgets.WheelDayPicker
import com.aigestudio.wheelpicker.widgets.WheelTextMonthPicker
import com.aigestudio.wheelpicker.widgets.WheelYearPicker
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils
import ui.tipdialog.BaseBindingDialog
import java.util.Calendar

/**
 * 选择年月日dialog
 */
class ChooseDataDialog(context: Context, private val wheelLooping: Boolean = true) :
    BaseBindingDialog<DatePickerSheetBinding?>(context),
    View.OnClickListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Both methods are called on each commit, onDateConfirmed first, so an implementer can ignore
     * whichever one it does not need; months arrive as 1 to 12.
     */
    interface DateChooseListener {
        // 年月
        fun onYearMonthConfirmed(year: Int, month: Int)
        fun onDateConfirmed(year: Int, month: Int, day: Int)
    }

    override fun inflateBinding(inflater: LayoutInflater?): DatePickerSheetBinding {
        // The !! means a null inflater throws here; the view is inflated with no parent and is not
        // attached.
        val inflate = inflater!!.inflate(R.layout.dialog_choose_data_dialog, null, false)
        // 缺少任一必需控件时抛出异常
        var missingId = R.id.constraintLayout
        // Each lookup first records its ID in missingId, so a failed lookup leaves the ID of that
        // view; for example, if mTvCommit is found but mTvDismiss is not, missingId ends as
        // R.id.mTvDismiss and the message names it.
        if (inflate.findViewById<ConstraintLayout>(R.id.constraintLayout) != null) {
            missingId = R.id.mTvCommit
            val tvCommit = inflate.findViewById<TextView>(R.id.mTvCommit)
            if (tvCommit != null) {
                missingId = R.id.mTvDismiss
                val tvDismiss = inflate.findViewById<TextView>(R.id.mTvDismiss)
                if (tvDismiss != null) {
                    missingId = R.id.wypDay
                    val dayPicker = inflate.findViewById<WheelDayPicker>(R.id.wypDay)
                    if (dayPicker != null) {
                        missingId = R.id.wypMonth
                        val monthPicker = inflate.findViewById<WheelTextMonthPicker>(R.id.wypMonth)
                        if (monthPicker != null) {
                            missingId = R.id.wypYear
                            val yearPicker = inflate.findViewById<WheelYearPicker>(R.id.wypYear)
                            if (yearPicker != null) {
                                // The inflated root itself is cast to ConstraintLayout, so the
                                // layout's root must be of that type.
                                return DatePickerSheetBinding(
                                    inflate as ConstraintLayout,
                                    tvCommit,
                                    tvDismiss,
                                    dayPicker,
                                    monthPicker,
                                    yearPicker,
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * These hold the date reported on commit; onCreate sets all three to today, and because they
     * are public, code outside the class can change them before commit.
     */
    var selectedYear = 0
    var selectedMonth = 0
    var selectedDay = 0
    var currentYear = 0
    var currentMonth = 0
    var currentDay = 0

    var callback: DateChooseListener? = null

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.mTvDismiss) {
            dismiss()
        } else if (id == R.id.mTvCommit) {
            // Both listener methods run before dismiss, so callbacks execute while the dialog is
            // still showing.
            callback?.onDateConfirmed(selectedYear, selectedMonth, selectedDay)
            callback?.onYearMonthConfirmed(selectedYear, selectedMonth)
            dismiss()
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCurrentDate()
        //当前calendar对象
        val calendar = Calendar.getInstance()
        //默认当前日期
        currentYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; in March it gives 2 + 1 = 3,
        // the value later handed to the month wheel.
        currentMonth = calendar.get(Calendar.MONTH) + 1
        currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        binding?.yearPicker?.setVisibleItemCount(5)
        binding?.monthPicker?.setVisibleItemCount(5)
        binding?.dayPicker?.setVisibleItemCount(5)
        //默认当前日期
        selectedYear=currentYear
        selectedMonth=currentMonth
        selectedDay=currentDay
        //可选范围截止到当前日期
        if (binding?.yearPicker != null) {
            // The year wheel's end becomes the current year and the month wheel's end the current
            // month, and the day wheel is passed the current day through setDays.
            binding?.yearPicker?.setYearEnd(selectedYear)
        }
        if (binding?.monthPicker != null) {
            binding?.monthPicker?.setMonthEnd(currentMonth)
        }
        if (binding?.dayPicker != null) {
            binding?.dayPicker?.setDays(currentDay)
        }

        binding?.tvCommit?.setOnClickListener(this)
        binding?.tvDismiss?.setOnClickListener(this)
        binding?.yearPicker?.setSelectedYear(currentYear)
        binding?.monthPicker?.setSelectedMonth(currentMonth)
        binding?.dayPicker?.setSelectedDay(currentDay)
        // The second argument, 0, 1 or 2, is the only thing that tells the shared listener class
        // which wheel it serves.
        binding?.yearPicker?.setOnItemSelectedListener(ChooseDataItemSelectedListener(this, 0))
        binding?.monthPicker?.setOnItemSelectedListener(ChooseDataItemSelectedListener(this, 1))
        binding?.dayPicker?.setOnItemSelectedListener(ChooseDataItemSelectedListener(this, 2))
        // Only the day wheel follows wheelLooping, which defaults to true; the year and month
        // wheels are not changed here.
        binding?.dayPicker?.setCyclic(wheelLooping)
    }

    /** Sets the current year, month and day to today. */
    private fun initCurrentDate() {
        val calendar = Calendar.getInstance()
        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH) + 1
        currentDay = calendar.get(Calendar.DAY_OF_MONTH)
    }


}
