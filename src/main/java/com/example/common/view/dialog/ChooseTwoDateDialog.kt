/*
 * Lets the user choose a start and an end date on two DateView widgets, either as whole days
 * (last30DayToNow) or as year-month pairs (noDays1MonthTo12Month). onCreate wires the buttons, the
 * radio group and per-type DateView listeners, then calls refreshDates, which reads both widgets
 * and rebuilds the four string fields and the two labels. On commit the range is checked: day mode
 * allows at most 90 days, and month mode at most 12 months, and neither may end before it starts.
 * A failed check shows a toast and keeps the dialog open; otherwise listener receives the strings
 * and the dialog closes.
 */
package com.example.common.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.tipdialog.BaseBindingDialog
import app.binding.DialogChooseTwoDataBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.widget.DateView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.reflect.AppHelpers
import text.Texts
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/**
 * dateType is fixed for the dialog's lifetime and selects the string format, the DateView
 * listeners and which range checks run on commit.
 */
class ChooseTwoDateDialog(
    context: Context,
    val dateType: DateView.Type
) : BaseBindingDialog<ViewBinding>(context), View.OnClickListener {
    /**
     * 用于定义日期选择监听器
     */
    var listener: OnDatesSelectedListener? = null
    /**
     * refreshDates fills the show and value strings with identical text: yyyy-MM-dd in day mode
     * and yyyy-MM in month mode.
     */
    var endShowDate: String = ""
    var startShowDate: String = ""
    var startDate: String = ""
    var endDate: String = ""

    /**
     * Reads year, month and day from both DateViews and zero-pads month and day to two digits; for
     * example, month 7 and day 5 become "07" and "05", giving "Y-07-05" in day mode and "Y-07" in
     * month mode.
     */
    fun refreshDates() {
        val ui = binding as DialogChooseTwoDataBinding
        val startYear = ui.startDate.dateYear.toString()
        val endYear = ui.endDate.dateYear.toString()
        val startMonth = String.format("%02d", ui.startDate.dateMonty)
        val endMonth = String.format("%02d", ui.endDate.dateMonty)
        val startDay = String.format("%02d", ui.startDate.dateDay)
        val endDay = String.format("%02d", ui.endDate.dateDay)
        // For any other dateType the four strings keep their previous values, so the labels show
        // the earlier text, which is empty at first.
        if (dateType == DateView.Type.last30DayToNow) {
            startShowDate = "$startYear-$startMonth-$startDay"
            endShowDate = "$endYear-$endMonth-$endDay"
            startDate = "$startYear-$startMonth-$startDay"
            endDate = "$endYear-$endMonth-$endDay"
        } else if (dateType == DateView.Type.noDays1MonthTo12Month) {
            startShowDate = Texts.join(startYear, "-", startMonth)
            endShowDate = Texts.join(endYear, "-", endMonth)
            startDate = Texts.join(startYear, "-", startMonth)
            endDate = Texts.join(endYear, "-", endMonth)
        }
        ui.startText.text = startShowDate
        ui.endText.text = endShowDate
    }

    /**
     * Same lookup chain as in the other dialogs: missingId tracks the child being searched, and
     * the first absent view ends the chain and is named in the thrown exception.
     */
    override fun inflateBinding(inflater: LayoutInflater?): ViewBinding {
        val rootView = inflater!!.inflate(R.layout.dialog_choose_two_data_dialog, null, false)
        // id of the first required child that is missing, reported in the exception below
        var missingId = R.id.endDate
        val endDateView = ViewBindings.findChildViewById(rootView, R.id.endDate) as DateView?
        if (endDateView != null) {
            missingId = R.id.endText
            val endTextView = ViewBindings.findChildViewById(rootView, R.id.endText) as RadioButton?
            if (endTextView != null) {
                missingId = R.id.mTvCommit
                val commitView = ViewBindings.findChildViewById(rootView, R.id.mTvCommit) as TextView?
                if (commitView != null) {
                    missingId = R.id.mTvDismiss
                    val dismissView = ViewBindings.findChildViewById(rootView, R.id.mTvDismiss) as TextView?
                    if (dismissView != null) {
                        missingId = R.id.radioGroup
                        val radioGroup = ViewBindings.findChildViewById(rootView, R.id.radioGroup) as RadioGroup?
                        if (radioGroup != null) {
                            missingId = R.id.startDate
                            val startDateView = ViewBindings.findChildViewById(rootView, R.id.startDate) as DateView?
                            if (startDateView != null) {
                                missingId = R.id.startText
                                val startTextView =
                                    ViewBindings.findChildViewById(rootView, R.id.startText) as RadioButton?
                                if (startTextView != null) {
                                    missingId = R.id.topCl
                                    // topCl is only checked for presence; it is not passed to the
                                    // binding.
                                    if ((ViewBindings.findChildViewById(rootView, R.id.topCl) as ConstraintLayout?) != null) {
                                        return DialogChooseTwoDataBinding(
                                            rootView as ConstraintLayout,
                                            endDateView,
                                            endTextView,
                                            commitView,
                                            dismissView,
                                            radioGroup,
                                            startDateView,
                                            startTextView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mTvDismiss -> {
                dismiss()
                return
            }

            R.id.mTvCommit -> {
                // Day mode runs two checks in turn, and either one can return early without
                // calling listener or dismissing.
                if (dateType == DateView.Type.last30DayToNow) {
                    val sdf: SimpleDateFormat =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val startDate: Date? = sdf.parse(startShowDate)
                    val endDate: Date? = sdf.parse(endShowDate)
                    if (startDate != null && endDate != null) {
                        // The millisecond difference divided by 86,400,000 and truncated gives
                        // whole days; for example, the 1st to the 15th of the same month gives 14.
                        val daysDiff =
                            (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24)
                        // Exactly 90 days passes; 91 or more shows the 90-day toast.
                        if (daysDiff > 90) {
                            AppHelpers.showToast(getStringRes(R.string.choose_two_date_max_90_day))
                            return
                        }
                    }

                    // The same strings are parsed again. An end before the start gives a negative
                    // difference and the one-day toast, while equal dates give 0 and pass.
                    val sdf2: SimpleDateFormat =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val startDate2: Date? = sdf2.parse(startShowDate)
                    val endDate2: Date? = sdf2.parse(endShowDate)
                    if (startDate2 != null && endDate2 != null) {
                        val daysDiff =
                            (endDate2.getTime() - startDate2.getTime()) / (1000 * 60 * 60 * 24)
                        if (daysDiff < 0) {
                            AppHelpers.showToast(getStringRes(R.string.choose_two_date_min_1_day))
                            return
                        }
                    }
                }

                // Month mode compares calendar months only, since its strings carry no day.
                if (dateType == DateView.Type.noDays1MonthTo12Month) {
                    val sdf: SimpleDateFormat =
                        SimpleDateFormat("yyyy-MM", Locale.getDefault())
                    val startDate: Date? = sdf.parse(startShowDate)
                    val endDate: Date? = sdf.parse(endShowDate)
                    if (startDate != null && endDate != null) {
                        val startCalendar = Calendar.getInstance()
                        startCalendar.setTime(startDate)
                        val endCalendar = Calendar.getInstance()
                        endCalendar.setTime(endDate)
                        val yearDiff =
                            endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)
                        val monthDiff =
                            endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH)
                        // Calendar.MONTH is 0-based, which cancels out in the subtraction; for
                        // example, start Y-11 and end (Y+1)-02 give 1*12 + (1-10) = 3.
                        val totalMonthsDiff = yearDiff * 12 + monthDiff
                        // A span of exactly 12 months passes; 13 or more shows the 12-month toast.
                        if (totalMonthsDiff > 12) {
                            AppHelpers.showToast(getStringRes(R.string.choose_two_date_max_12_month))
                            return
                        }
                    }


                    val sdf2: SimpleDateFormat =
                        SimpleDateFormat("yyyy-MM", Locale.getDefault())
                    val startDate2: Date? = sdf2.parse(startShowDate)
                    val endDate2: Date? = sdf2.parse(endShowDate)
                    if (startDate2 != null && endDate2 != null) {
                        val startCalendar2 = Calendar.getInstance()
                        startCalendar2.setTime(startDate2)
                        val endCalendar2 = Calendar.getInstance()
                        endCalendar2.setTime(endDate2)
                        val yearDiff2 =
                            endCalendar2.get(Calendar.YEAR) - startCalendar2.get(Calendar.YEAR)
                        val monthDiff2 =
                            endCalendar2.get(Calendar.MONTH) - startCalendar2.get(Calendar.MONTH)
                        val totalMonthsDiff2 = yearDiff2 * 12 + monthDiff2
                        // Start and end in the same month give 0 and pass; only an end month
                        // before the start month is rejected.
                        if (totalMonthsDiff2 < 0) {
                            AppHelpers.showToast(getStringRes(R.string.choose_two_date_min_1_month))
                            return
                        }
                    }
                }

                // Reached only if no check returned early; for a dateType other than the two
                // handled ones, no check runs at all.
                listener?.onDatesSelected(startShowDate, startDate, endShowDate, endDate);
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        val ui = binding as DialogChooseTwoDataBinding
        ui.mTvCommit.setOnClickListener(this)
        ui.mTvDismiss.setOnClickListener(this)
        ui.radioGroup.setOnCheckedChangeListener(DateRangeCheckedListener(this))
        val startDatePickerView = ui.startDate
        val endDatePickerView = ui.endDate
        // In day mode the end picker is set up as currentDate, while month mode uses the same type
        // for both pickers; any other dateType attaches no DateView listeners.
        when (dateType) {
            DateView.Type.last30DayToNow -> {
                startDatePickerView.setDateListener(
                    DateView.Type.last30DayToNow,
                    (ClickListener(this))
                )
                endDatePickerView.setDateListener(
                    DateView.Type.currentDate,
                    (CurrentDateListener(this))
                )
            }

            DateView.Type.noDays1MonthTo12Month -> {
                startDatePickerView.setDateListener(
                    DateView.Type.noDays1MonthTo12Month,
                    (MonthStartListener(this))
                )
                endDatePickerView.setDateListener(
                    DateView.Type.noDays1MonthTo12Month,
                    (MonthEndListener(this))
                )
            }

            else -> {}
        }
        setOnDismissListener(DialogDismissListener(this))
        // Fills the labels from the widgets' initial values before the dialog is first shown.
        refreshDates()
    }

    interface OnDatesSelectedListener {
        fun onDatesSelected(
            startShowDate: String,
            startDate: String,
            endShowDate: String,
            endDate: String
        )
    }

    companion object {
        const val ZERO = 0
    }
}
