/*
 * Shows a year, month and day wheel-picker dialog that reads a starting date from the
 * activity-scoped LantaRenBadgeViewModel and writes the chosen date back to it. createViewBinding
 * inflates the layout and builds a DatePickerBinding by hand. initViews then caps the wheels at
 * today's date, attaches a change listener to each wheel, and seeds the selection from the view
 * model. The year and month listeners cascade: a new year resets the month to 1 and rebuilds the
 * month and day ranges, and a new month resets the day to 1 and rebuilds the day range. On commit,
 * onClick stores the year, the month and the day (or 0) in the view model, then sets muted to
 * true.
 */
package com.lantaren.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.lantaren.binding.DatePickerBinding
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.widgets.WheelDayPicker
import com.aigestudio.wheelpicker.widgets.WheelTextMonthPicker
import com.aigestudio.wheelpicker.widgets.WheelYearPicker
import com.emicaluclator.loancalculations.R
import androidx.viewbinding.ViewBinding
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.lantaren.ui.viewmodel.LantaRenBadgeViewModel
import java.util.Calendar
import androidx.viewbinding.ViewBindings

/**
 * initViews registers the dialog as click listener for the binding's title and subtitle views, and
 * onClick tells cancel from commit by view id.
 */
class LantaRenChooseTimeDialog : BaseDialogFragment<ViewBinding>(), View.OnClickListener {
    private val sharedViewModel: LantaRenBadgeViewModel by activityViewModels()

    /**
     * Today's date, filled once in initViews. currentMonth is 1-based, so it compares directly
     * with the month picker's values.
     */
    private var currentYear = 0
    private var currentMonth = 0
    private var currentDay = 0

    /**
     * The date the wheels show, also with a 1-based month. A selectedDay of 0 at setup hides the
     * day wheel.
     */
    private var selectedYear = 0
    private var selectedMonth = 0
    private var selectedDay = 0

    override fun isCancelableOutside(): Boolean? {
        return true
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_dialog_choose_time_dialog, container, false)
        // Tracks the view being looked up so the error can name the first missing one
        var missingId = R.id.tv_voice_room_dialog_choose_time_cancel
        val cancelText = ViewBindings.findChildViewById(view, R.id.tv_voice_room_dialog_choose_time_cancel) as TextView?
        if (cancelText != null) {
            missingId = R.id.tv_voice_room_dialog_choose_time_commit
            val commitText = ViewBindings.findChildViewById(view, R.id.tv_voice_room_dialog_choose_time_commit) as TextView?
            if (commitText != null) {
                missingId = R.id.wmp_voice_room_dialog_choose_time_day
                val dayPicker = ViewBindings.findChildViewById(view, R.id.wmp_voice_room_dialog_choose_time_day) as WheelDayPicker?
                if (dayPicker != null) {
                    missingId = R.id.wmp_voice_room_dialog_choose_time_month
                    val monthPicker = ViewBindings.findChildViewById(view, R.id.wmp_voice_room_dialog_choose_time_month) as WheelTextMonthPicker?
                    if (monthPicker != null) {
                        missingId = R.id.wmp_voice_room_dialog_choose_time_year
                        val yearPicker = ViewBindings.findChildViewById(view, R.id.wmp_voice_room_dialog_choose_time_year) as WheelYearPicker?
                        if (yearPicker != null) {
                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // one.
                            return DatePickerBinding(
                                view as ConstraintLayout,
                                cancelText,
                                commitText,
                                dayPicker,
                                monthPicker,
                                yearPicker
                            )
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName gives the full
        // package:type/name of that ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        val calendar = Calendar.getInstance()
        currentYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is 0-based, so adding 1 turns March from 2 into 3.
        currentMonth = calendar.get(Calendar.MONTH) + 1
        currentDay = calendar.get(Calendar.DAY_OF_MONTH)

        (binding as DatePickerBinding).yearPicker.yearEnd = currentYear
        (binding as DatePickerBinding).subtitleText.setOnClickListener(this)
        (binding as DatePickerBinding).titleText.setOnClickListener(this)

        (binding as DatePickerBinding).yearPicker.setOnWheelChangeListener(object :
            WheelPicker.OnWheelChangeListener {
            // The early return skips the reset when the wheel settles on the year already
            // selected.
            override fun onWheelSelected(position: Int) {
                val year = (binding as DatePickerBinding).yearPicker.currentYear
                if (selectedYear == year) {
                    return
                }
                selectedYear = year
                // A new year always restarts at January, so any month or day picked before is
                // dropped.
                selectedMonth = 1
                // In the current year, later months are cut off: on 15 May, setMonthEnd(5) leaves
                // January to May. January matches currentMonth only when today is in January, and
                // only then is the day wheel limited with setDays(currentDay).
                if (currentYear == selectedYear) {
                    (binding as DatePickerBinding).monthPicker.setMonthEnd(currentMonth)
                    if (currentMonth == selectedMonth) {
                        (binding as DatePickerBinding).dayPicker.setDays(currentDay)
                    } else {
                        (binding as DatePickerBinding).dayPicker.setYearAndMonth(selectedYear, selectedMonth)
                    }
                } else {
                    (binding as DatePickerBinding).monthPicker.setMonthEnd(12)
                    (binding as DatePickerBinding).dayPicker.setYearAndMonth(selectedYear, selectedMonth)
                }
                (binding as DatePickerBinding).monthPicker.setSelectedItemPosition(0)
                (binding as DatePickerBinding).monthPicker.setSelectedMonth(selectedMonth)
            }
        })
        (binding as DatePickerBinding).monthPicker.setOnWheelChangeListener(object :
            WheelPicker.OnWheelChangeListener {
            override fun onWheelSelected(position: Int) {
                val month = (binding as DatePickerBinding).monthPicker.currentMonth
                if (selectedMonth == month) {
                    return
                }
                // The day is reset to 1 and the wheel goes back to position 0, so a day that no
                // longer exists cannot stay selected, for example 31 when moving to April.
                selectedMonth = (binding as DatePickerBinding).monthPicker.currentMonth
                selectedDay = 1
                // Only the current year and month together limit the days to today. Every other
                // month gets its full length for that year.
                if (currentYear == selectedYear && selectedMonth == currentMonth) {
                    (binding as DatePickerBinding).dayPicker.setDays(currentDay)
                } else {
                    (binding as DatePickerBinding).dayPicker.setYearAndMonth(selectedYear, selectedMonth)
                }
                (binding as DatePickerBinding).dayPicker.setSelectedItemPosition(0)
                (binding as DatePickerBinding).dayPicker.selectedDay = selectedDay
            }
        })
        (binding as DatePickerBinding).dayPicker.setOnWheelChangeListener(object :
            WheelPicker.OnWheelChangeListener {
            // This only records the day, because no other wheel depends on it.
            override fun onWheelSelected(position: Int) {
                selectedDay = (binding as DatePickerBinding).dayPicker.currentDay
            }
        })

        // Stored values override the zero defaults. A null value leaves the field at 0.
        sharedViewModel.unreadCount.value?.let { selectedYear = it }
        sharedViewModel.pendingCount.value?.let { selectedMonth = it }
        sharedViewModel.giftCount.value?.let { selectedDay = it }

        // This repeats the listeners' range rules for the seeded date, because setting the
        // selection below does not go through the early-return listener logic in the same order.
        if (currentYear == selectedYear) {
            (binding as DatePickerBinding).monthPicker.setMonthEnd(currentMonth)
        } else {
            (binding as DatePickerBinding).monthPicker.setMonthEnd(12)
        }

        if (currentYear == selectedYear && selectedMonth == currentMonth) {
            (binding as DatePickerBinding).dayPicker.setDays(currentDay)
        } else {
            (binding as DatePickerBinding).dayPicker.setYearAndMonth(selectedYear, selectedMonth)
        }

        (binding as DatePickerBinding).yearPicker.selectedYear = selectedYear
        (binding as DatePickerBinding).monthPicker.setSelectedMonth(selectedMonth)
        (binding as DatePickerBinding).dayPicker.selectedDay = selectedDay

        // The day wheel shows only when a day was stored. onClick reads this visibility to decide
        // whether to save the day or 0.
        if (selectedDay == 0) {
            (binding as DatePickerBinding).dayPicker.visibility = View.GONE
        } else {
            (binding as DatePickerBinding).dayPicker.visibility = View.VISIBLE
        }
    }

    override fun getHeightPercent(): Int {
        return 80
    }

    /**
     * This returns the activity-scoped instance, so values written in onClick reach the activity
     * and any fragment sharing that view model.
     */
    fun getViewModel(): LantaRenBadgeViewModel {
        return this.sharedViewModel
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_voice_room_dialog_choose_time_cancel) {
            // Cancel closes the dialog without writing anything, so the view model keeps its
            // previous date.
            dismissAllowingStateLoss()
            return
        } else if (v.id == R.id.tv_voice_room_dialog_choose_time_commit) {
            // These values are read from the pickers at click time, not from the selected fields.
            getViewModel().unreadCount.value = (binding as DatePickerBinding).yearPicker.currentYear
            getViewModel().pendingCount.value = (binding as DatePickerBinding).monthPicker.currentMonth
            getViewModel().giftCount.value = if ((binding as DatePickerBinding).dayPicker.visibility == View.VISIBLE) {
                (binding as DatePickerBinding).dayPicker.currentDay
            } else {
                0
            }
            // muted is set after the three date values, so an observer reacting to it finds the
            // new date already stored.
            getViewModel().muted.value = true
            dismissAllowingStateLoss()
            return
        } else {
            // Clicks from any other view are ignored and leave the dialog open.
            return
        }
    }
}
