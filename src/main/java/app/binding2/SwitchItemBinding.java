/*
 * Holds a layout of five SwitchButtons, four TextViews, a divider and a nested TitleBarBinding in
 * final fields assigned once by the constructor; getRoot returns the ConstraintLayout root, not
 * the nested binding's root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TitleBarBinding;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.SwitchButton;

public final class SwitchItemBinding implements ViewBinding {

    public final SwitchButton firstSwitch;
    public final TextView titleText;
    public final TextView descText;
    public final View divider;
    public final TextView valueText;
    public final TextView hintText;
    public final ConstraintLayout rootLayout;
    public final SwitchButton fourthSwitch;
    public final SwitchButton thirdSwitch;
    public final SwitchButton fifthSwitch;
    public final SwitchButton secondSwitch;
    /**
     * Kept as a ViewBinding, so its views are reached through its own fields rather than through
     * this class.
     */
    public final TitleBarBinding binding;

    /**
     * Switches are passed first through fifth, then the TextViews as title, description, hint and
     * value; all five switches share one type, so mixing their order compiles and changes which
     * switch each field names.
     */
    public SwitchItemBinding(final ConstraintLayout rootLayout, final TitleBarBinding binding, final SwitchButton firstSwitch, final SwitchButton secondSwitch, final SwitchButton thirdSwitch, final SwitchButton fourthSwitch, final SwitchButton fifthSwitch, final TextView titleText, final TextView descText, final TextView hintText, final TextView valueText, final View divider) {
        super();
        this.rootLayout = rootLayout;
        this.binding = binding;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.fifthSwitch = fifthSwitch;
        this.titleText = titleText;
        this.descText = descText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
