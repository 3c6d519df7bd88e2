/*
 * Has the same views and constructor as DatePickerBinding, under a ConstraintLayout root, and adds
 * two getters that expose the tvYear and tvMonth TextViews under commit and dismiss names. A
 * caller can reach each of those views through either the field or the getter, and since both read
 * the same final field they always agree.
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

public final class DatePickerSheetBinding implements ViewBinding {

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
     * Parameter order is root, tvYear, tvMonth, then the day, month and year pickers; because the
     * getters read tvYear and tvMonth, the commit view must be passed second and the dismiss view
     * third.
     */
    public DatePickerSheetBinding(@NonNull ConstraintLayout rootView,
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

    /** The commit button, held in the tvYear slot. */
    @NonNull
    public TextView getTvCommit() {
        return tvYear;
    }

    /** The dismiss button, held in the tvMonth slot. */
    @NonNull
    public TextView getTvDismiss() {
        return tvMonth;
    }
}
