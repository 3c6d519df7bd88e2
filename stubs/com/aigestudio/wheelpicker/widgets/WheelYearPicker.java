// Stand-in for WheelPicker (com.aigestudio.wheelpicker.widgets.WheelYearPicker), written from the app's
// calls: a wheel of the years yearStart..yearEnd.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists the years from 1000 to 3000 by default and starts on the current year, placed at position
 * year minus yearStart; setYearEnd rebuilds the list without reselecting, and getCurrentYear falls
 * back to the stored year when the wheel position is outside the list.
 */
public class WheelYearPicker extends WheelPicker {
    private int yearStart = 1000;
    private int yearEnd = 3000;
    private int selectedYear;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateYears();
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        updateSelectedYear();
    }

    private void updateYears() {
        List<Integer> years = new ArrayList<>();
        for (int i = yearStart; i <= yearEnd; i++) years.add(i);
        super.setData(years);
    }

    private void updateSelectedYear() {
        setSelectedItemPosition(selectedYear - yearStart);
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelYearPicker");
    }

    public int getYearStart() {
        return yearStart;
    }

    public void setYearStart(int start) {
        yearStart = start;
        selectedYear = getCurrentYear();
        updateYears();
        updateSelectedYear();
    }

    public int getYearEnd() {
        return yearEnd;
    }

    public void setYearEnd(int end) {
        yearEnd = end;
        updateYears();
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(int year) {
        selectedYear = year;
        updateSelectedYear();
    }

    public int getCurrentYear() {
        List data = getData();
        int position = getCurrentItemPosition();
        if (position < 0 || position >= data.size()) return selectedYear;
        return (Integer) data.get(position);
    }
}
