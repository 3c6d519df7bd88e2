/*
 * Lets the user pick a birth date on three wheels for year, month and day, covering 1960 up to the
 * year 18 years before today. inflateBinding builds a DatePickerBinding from the layout. onCreate
 * computes that cut-off date, sets up the wheels and attaches a DateWheelListener to each. onShow
 * re-applies selectedYear, selectedMonth and selectedDay each time the dialog appears, and narrows
 * the month and day ranges when the chosen year is the cut-off year. Commit hands the stored
 * selection to listener and closes the dialog.
 */
package com.example.common.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.tipdialog.BaseBindingDialog
import app.binding.DatePickerBinding
import com.aigestudio.wheelpicker.widgets.WheelDayPicker
import com.aigestudio.wheelpicker.widgets.WheelTextMonthPicker
import com.aigestudio.wheelpicker.widgets.WheelYearPicker
import com.emicaluclator.loancalculations.R
import java.util.Calendar
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class BirthdayPickerDialog(context: Context) : BaseBindingDialog<ViewBinding>(context), View.OnClickListener, DialogInterface.OnShowListener {
    /**
     * Must be set before commit is pressed, because onClick dereferences it with !! and a null
     * listener throws.
     */
    var listener: OnDateSelectedListener? = null
    /**
     * Stored selection with a 1-based month, seeded to 1995, 1, 1; onShow replaces a value of ZERO
     * with these defaults.
     */
    var selectedYear = 1995
    var selectedMonth = 1
    var selectedDay = 1
    /**
     * Cut-off date computed in onCreate; while null, onShow allows all 12 months and uses full
     * month lengths.
     */
    var year: Int? = null
    var month: Int? = null
    var day: Int? = null

    /**
     * Looks up the required children in a fixed order, updating missingId before each lookup. The
     * first one that is absent ends the chain, and the exception names it; for example, if
     * mTvCommit exists but mTvDismiss does not, the message names mTvDismiss.
     */
    override fun inflateBinding(inflater: LayoutInflater?): ViewBinding {
        val rootView = inflater!!.inflate(R.layout.module_login_dialog_checkout_bir, null, false)
        // id of the first required child that is missing, reported in the exception below
        var missingId = R.id.mTvCommit
        val commitView = ViewBindings.findChildViewById(rootView, R.id.mTvCommit) as TextView?
        if (commitView != null) {
            missingId = R.id.mTvDismiss
            val dismissView = ViewBindings.findChildViewById(rootView, R.id.mTvDismiss) as TextView?
            if (dismissView != null) {
                missingId = R.id.wypDay
                val dayWheel = ViewBindings.findChildViewById(rootView, R.id.wypDay) as WheelDayPicker?
                if (dayWheel != null) {
                    missingId = R.id.wypMonth
                    val monthWheel = ViewBindings.findChildViewById(rootView, R.id.wypMonth) as WheelTextMonthPicker?
                    if (monthWheel != null) {
                        missingId = R.id.wypYear
                        val yearWheel = ViewBindings.findChildViewById(rootView, R.id.wypYear) as WheelYearPicker?
                        if (yearWheel != null) {
                            return DatePickerBinding(
                                rootView as ConstraintLayout, commitView,
                                dismissView, dayWheel,
                                monthWheel, yearWheel
                            )
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mTvDismiss -> {
                dismiss()
                return
            }

            R.id.mTvCommit -> {
                listener!!.onDateSelected(selectedYear, selectedMonth, selectedDay)
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        // Subtracting 18 years from now gives the cut-off; for example, on 15 March of year Y,
        // year becomes Y-18, month 3 and day 15.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -18)
        year = calendar.get(Calendar.YEAR) // latest selectable year is 18 years back
        // Calendar.MONTH is 0-based, so adding 1 matches the 1-based selectedMonth.
        month = calendar[Calendar.MONTH] + 1
        day = calendar[Calendar.DAY_OF_MONTH]
        val ui = binding as DatePickerBinding
        // ZERO + 5 is simply five visible rows per wheel.
        ui.yearPicker.setVisibleItemCount(ZERO + 5)
        ui.monthPicker.setVisibleItemCount(ZERO + 5)
        ui.dayPicker.setVisibleItemCount(ZERO + 5)
        // The year wheel cannot go past the cut-off year.
        ui.yearPicker.setYearStart(1960)
        ui.yearPicker.setYearEnd(year!!)
        // onShow runs on every display, so a reopened dialog resyncs the wheels to the stored
        // selection.
        setOnShowListener(this)
        ui.tvMonth.setOnClickListener(this)
        ui.tvYear.setOnClickListener(this)
        // The index passed to the shared listener class matches the wheel it is attached to: 0 for
        // year, 1 for month, 2 for day.
        ui.yearPicker.setOnItemSelectedListener(DateWheelListener(this, 0))
        ui.monthPicker.setOnItemSelectedListener(DateWheelListener(this, 1))
        ui.dayPicker.setOnItemSelectedListener(DateWheelListener(this, 2))
        ui.yearPicker.setSelectedYear(selectedYear)
        ui.monthPicker.setSelectedMonth(selectedMonth)
        ui.dayPicker.setSelectedDay(selectedDay)
    }

    override fun onShow(dialog: DialogInterface) {
        val ui = binding as DatePickerBinding
        if (selectedYear == ZERO) {
            selectedYear = 1995
            ui.yearPicker.setSelectedYear(selectedYear)
        } else {
            ui.yearPicker.setSelectedYear(selectedYear)
            // Only the cut-off year limits the month wheel, ending it at the cut-off month; every
            // other year, or a null cut-off, gets 12 months.
            if (null == year || selectedYear != year) {
                ui.monthPicker.setMonthEnd(12)
            } else {
                ui.monthPicker.setMonthEnd(month!!)
            }
        }
        if (selectedMonth == ZERO) {
            selectedMonth = 1
            ui.monthPicker.setSelectedMonth(selectedMonth)
        } else {
            ui.monthPicker.setSelectedMonth(selectedMonth)
            // Outside the cut-off year and month, setYearAndMonth applies the real length of that
            // month; in the cut-off year and month, the cut-off day goes to setDays instead.
            if (null == year || selectedYear != year) {
                ui.dayPicker.setYearAndMonth(selectedYear, selectedMonth)
            } else if (null == month || month != selectedMonth) {
                ui.dayPicker.setYearAndMonth(selectedYear, selectedMonth)
            } else {
                ui.dayPicker.setDays(day!!)
            }
            // This reset to day 1 is overwritten right below by selectedDay, so selectedDay
            // decides the final position.
            ui.dayPicker.setSelectedDay(1)
        }
        if (selectedDay == ZERO) {
            selectedDay = 1
            ui.dayPicker.setSelectedDay(selectedDay)
        } else {
            ui.dayPicker.setSelectedDay(selectedDay)
        }
    }

    interface OnDateSelectedListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }

    companion object {
        const val ZERO = 0
    }
}
