// Stand-in for WheelPicker (com.aigestudio.wheelpicker.widgets.WheelDayPicker), written from the app's
// calls: a wheel of the days of one month (setYearAndMonth), or of the days 1..n (setDays).
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists the days of the set month (month counted from 1) and starts on today's date; changing the
 * year and month keeps the day the wheel is on, and getCurrentDay falls back to the stored
 * selection when the wheel position is outside the list.
 */
public class WheelDayPicker extends WheelPicker {
    private final Calendar calendar = Calendar.getInstance();
    private int year;
    private int month;
    private int selectedDay;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        updateDays();
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        updateSelectedDay();
    }

    private void updateDays() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        setDays(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Shows the days 1..days. */
    public void setDays(int days) {
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= days; i++) list.add(i);
        super.setData(list);
    }

    private void updateSelectedDay() {
        setSelectedItemPosition(selectedDay - 1);
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelDayPicker");
    }

    public void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month;
        selectedDay = getCurrentDay();
        updateDays();
        updateSelectedDay();
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(int day) {
        selectedDay = day;
        updateSelectedDay();
    }

    public int getCurrentDay() {
        List data = getData();
        int position = getCurrentItemPosition();
        if (position < 0 || position >= data.size()) return selectedDay;
        return (Integer) data.get(position);
    }
}
