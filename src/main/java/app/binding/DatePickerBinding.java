/*
 * Groups a date picker's views under a ConstraintLayout root: three wheel pickers for day, month
 * and year, plus two TextViews. Nothing here finds views or links the wheels to each other; the
 * constructor stores the references and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelTextMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

public final class DatePickerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WheelDayPicker dayPicker;
    @NonNull
    public final WheelTextMonthPicker monthPicker;
    @NonNull
    public final WheelYearPicker yearPicker;

    @NonNull
    public final TextView tvYear;

    @NonNull
    public final TextView tvMonth;

    /**
     * Takes the two TextViews before the three pickers, an order unlike the field declarations, so
     * positional calls must follow this signature rather than the field list.
     */
    public DatePickerBinding(@NonNull ConstraintLayout rootView,
                             @NonNull TextView tvYear,
                             @NonNull TextView tvMonth,
                             @NonNull WheelDayPicker dayPicker,
                             @NonNull WheelTextMonthPicker monthPicker,
                             @NonNull WheelYearPicker yearPicker) {
        this.rootView = rootView;
        this.tvYear = tvYear;
        this.tvMonth = tvMonth;
        this.dayPicker = dayPicker;
        this.monthPicker = monthPicker;
        this.yearPicker = yearPicker;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
