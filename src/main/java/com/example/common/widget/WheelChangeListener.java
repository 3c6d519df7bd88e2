/*
 * Reacts to a selection on one of a DateView's three wheels: year for mode 0, month for mode 1,
 * day otherwise. It writes the choice into the view's selected fields and caps the month and day
 * wheels so they stop at the view's maximum date. It then notifies the view's date listener if one
 * is set. A year change resets month and day to 1, and a month change resets day to 1.
 */
package com.example.common.widget;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelTextMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

import databinding.GiftMessageBinding;

public final class WheelChangeListener implements WheelPicker.OnItemSelectedListener {
    public final int mode;
    public final DateView dateView;

    public WheelChangeListener(DateView view, int i) {
        mode = i;
        dateView = view;
    }

    @Override
    public final void onItemSelected(WheelPicker picker, Object data, int position) {
        DateView.Type last30DayToNow = DateView.Type.last30DayToNow;
        DateView view = this.dateView;
        switch (mode) {
            case 0:
                int i = DateView.DEFAULT_VALUE;
                GiftMessageBinding binding = view.binding;
                WheelYearPicker wheelYearPicker = (WheelYearPicker) binding.yearPicker;
                // The year is read from the binding's year wheel, not from the picker or data
                // arguments.
                int currentYear = wheelYearPicker.getCurrentYear();
                view.selectedYear = currentYear;
                int maxYear = view.maxYear;
                DateView.Type type = DateView.Type.noDays1MonthTo12Month;
                WheelTextMonthPicker wheelTextMonthPicker = (WheelTextMonthPicker) binding.monthPicker;
                // The month wheel ends at 12 unless the selected year is maxYear and the date type
                // is neither of these two. For example, with maxMonth 3, picking maxYear stops the
                // wheel at month 3.
                if (currentYear != maxYear || view.dateType == last30DayToNow || view.dateType == type) {
                    wheelTextMonthPicker.setMonthEnd(12);
                } else {
                    wheelTextMonthPicker.setMonthEnd(view.maxMonth);
                }
                int selectedYear = view.selectedYear;
                int maxYear1 = view.maxYear;
                WheelDayPicker wheelDayPicker = (WheelDayPicker) binding.dayPicker;
                // Day limits are computed for the month the year change resets to.
                view.selectedMonth = 1;
                // Because the month is now 1, maxDay caps the day wheel only when maxMonth is also
                // 1 in maxYear. Otherwise the wheel gets the full length of month 1 of the
                // selected year.
                if (selectedYear != maxYear1 || view.maxMonth != view.selectedMonth || view.dateType == last30DayToNow || view.dateType == type) {
                    wheelDayPicker.setYearAndMonth(selectedYear, view.selectedMonth);
                } else {
                    wheelDayPicker.setDays(view.maxDay);
                }
                // Fields and wheels are both set back to month 1 and day 1 so they agree with the
                // limits just applied.
                view.selectedMonth = 1;
                view.selectedDay = 1;
                wheelTextMonthPicker.setSelectedMonth(1);
                wheelDayPicker.setSelectedDay(view.selectedDay);
                DateView.OnDateChangedListener listener = view.listener;
                // The listener is optional and is called after the new values are stored, so it
                // reads a consistent date.
                if (null != listener) {
                    listener.onDateChanged();
                    return;
                }
                return;
            case 1:
                int i2 = DateView.DEFAULT_VALUE;
                GiftMessageBinding binding1 = view.binding;
                WheelTextMonthPicker wheelTextMonthPicker1 = (WheelTextMonthPicker) binding1.monthPicker;
                int currentMonth = wheelTextMonthPicker1.getCurrentMonth();
                view.selectedMonth = currentMonth;
                int selectedYear2 = view.selectedYear;
                int maxYear2 = view.maxYear;
                WheelDayPicker wheelDayPicker1 = (WheelDayPicker) binding1.dayPicker;
                // Unlike the year branch, only last30DayToNow lifts the maxDay cap here. For
                // example, with maxMonth 3 and maxDay 15, choosing month 3 of maxYear gives 15
                // days, and any other month gives its full length.
                if (selectedYear2 != maxYear2 || view.maxMonth != currentMonth || view.dateType == last30DayToNow) {
                    wheelDayPicker1.setYearAndMonth(selectedYear2, currentMonth);
                } else {
                    wheelDayPicker1.setDays(view.maxDay);
                }
                // Day 1 exists in every month, so this reset is always valid under the new limit.
                view.selectedDay = 1;
                wheelDayPicker1.setSelectedDay(1);
                DateView.OnDateChangedListener listener1 = view.listener;
                if (null != listener1) {
                    listener1.onDateChanged();
                    return;
                }
                return;
            default:
                int i3 = DateView.DEFAULT_VALUE;
                GiftMessageBinding binding2 = view.binding;
                WheelDayPicker wheelDayPicker2 = (WheelDayPicker) binding2.dayPicker;
                // A day change touches no other wheel; it only stores the day and notifies.
                int currentDay = wheelDayPicker2.getCurrentDay();
                view.selectedDay = currentDay;
                DateView.OnDateChangedListener listener2 = view.listener;
                if (null != listener2) {
                    listener2.onDateChanged();
                    return;
                }
                return;
        }
    }
}
