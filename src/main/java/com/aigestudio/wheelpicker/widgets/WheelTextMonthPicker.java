/*
 * Shows the months as English names on a wheel and turns the chosen name back into a month number
 * from 1 to 12. The constructor fills the wheel with all twelve names and selects the current
 * calendar month. setMonthEnd rebuilds the shown list through the parent's data setter, because
 * the public setData override always throws. getCurrentMonth reads the name at the wheel's current
 * position, while selectedMonth is set within this class only by the constructor and
 * setSelectedMonth, so it can differ from what the wheel shows.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelTextMonthPicker extends WheelPicker {

    public final int minMonth = 1;
    /**
     * Filled by the constructor in calendar order from January to December, without Unknown;
     * setMonthEnd filters it by month number.
     */
    public final ArrayList<WheelMonthEnum> months = new ArrayList<>();
    public int selectedMonth;
    /**
     * The default of 12 shows every month; assigning the field directly does not refilter the
     * wheel, only setMonthEnd does.
     */
    public int monthEnd = 12;

    public enum WheelMonthEnum {
        January(1, "January"),
        February(2, "February"),
        March(3, "March"),
        April(4, "April"),
        May(5, "May"),
        June(6, "June"),
        July(7, "July"),
        August(8, "August"),
        September(9, "September"),
        October(10, "October"),
        November(11, "November"),
        December(12, "December"),
        Unknown(-1, "Unknown");

        public final int monthNumber;
        public final String displayName;

        WheelMonthEnum(int monthNumber, String displayName) {
            this.monthNumber = monthNumber;
            this.displayName = displayName;
        }

    }
    // 根据当前选中项的显示名称返回对应的月份数字
    public int getCurrentMonth() {
        // The cast relies on the wheel data being the display-name strings set by this class; a
        // name with no match falls through to Unknown's -1.
        String displayName = (String) getData().get(getCurrentItemPosition());
        for (WheelMonthEnum monthEnum : WheelMonthEnum.values()) {
            if (monthEnum.displayName.equals(displayName)) {
                return monthEnum.monthNumber;
            }
        }
        return WheelMonthEnum.Unknown.monthNumber;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    @Override
    public void setData(List data) {
        // Blocks outside data so the names stay matched to the enum; this class itself calls
        // super.setData.
        throw new UnsupportedOperationException("You can not invoke setData in WheelMonthPicker");
    }

    public void setMonthEnd(int monthEnd) {
        this.monthEnd = monthEnd;
        ArrayList<String> filteredMonths = new ArrayList<>();
        for (WheelMonthEnum monthEnum : months) {
            // With monthEnd 3 this keeps January, February and March; the minMonth test keeps
            // January even for a cutoff of 0.
            if (monthEnum.monthNumber == minMonth || monthEnum.monthNumber <= this.monthEnd) {
                filteredMonths.add(monthEnum.displayName);
            }
        }
        super.setData(filteredMonths);
    }

    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
        // The list always starts at January, so month 3 maps to index 2, March.
        setSelectedItemPosition(selectedMonth - 1); // 因为列表索引从0开始
    }

    public WheelTextMonthPicker(Context context) {
        this(context, null);
    }

    public WheelTextMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        months.clear();
        months.add(WheelMonthEnum.January);
        months.add(WheelMonthEnum.February);
        months.add(WheelMonthEnum.March);
        months.add(WheelMonthEnum.April);
        months.add(WheelMonthEnum.May);
        months.add(WheelMonthEnum.June);
        months.add(WheelMonthEnum.July);
        months.add(WheelMonthEnum.August);
        months.add(WheelMonthEnum.September);
        months.add(WheelMonthEnum.October);
        months.add(WheelMonthEnum.November);
        months.add(WheelMonthEnum.December);

        // 转换 WheelMonthEnum 对象列表为字符串列表
        ArrayList<String> monthDisplayNames = new ArrayList<>();
        for (WheelMonthEnum monthEnum : months) {
            monthDisplayNames.add(monthEnum.displayName);
        }
        // 将字符串列表设置到父类中
        super.setData(monthDisplayNames);

        // 获取当前月份并设置 WheelPicker 的初始选择
        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH); // Calendar 的月份从 0 开始
        selectedMonth = currentMonth + 1; // 转换为一般认知的月份从 1 开始
        setSelectedItemPosition(currentMonth); // 设置选中项为当前月份
    }

}
