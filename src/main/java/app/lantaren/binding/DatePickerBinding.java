/*
 * Groups the date picker screen's root layout with its title and subtitle texts and its day, month
 * and year wheels, so callers can reach each view through one object. The class has no inflate
 * method, so whoever builds it must find the six views first and pass them to the constructor.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelTextMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

import androidx.viewbinding.ViewBinding;

public final class DatePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WheelDayPicker dayPicker;

  @NonNull
  public final WheelTextMonthPicker monthPicker;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WheelYearPicker yearPicker;

  /**
   * Parameters come in screen order (texts, then day, month, year), not field order. The two
   * TextViews sit next to each other, so swapping title and subtitle would still compile.
   */
  public DatePickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull WheelDayPicker dayPicker,
      @NonNull WheelTextMonthPicker monthPicker, @NonNull WheelYearPicker yearPicker) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dayPicker = dayPicker;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
