/*
 * Holds four SwitchButtons, a divider View and a nested TitleBarBinding under a ConstraintLayout
 * root, so callers read or set switch states through fields.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.SwitchButton;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding;

public final class SettingsSwitchesBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final SwitchButton thirdSwitch;

    public final SwitchButton secondSwitch;

    public final SwitchButton firstSwitch;

    public final TitleBarBinding titleBar;

    public final SwitchButton  fourthSwitch;

    public final View divider;


    /**
     * Switches are passed first to fourth, although their fields are declared out of that order.
     * Because all four share one type, the call's order alone fixes which switch each field names.
     */
    public SettingsSwitchesBinding(final ConstraintLayout rootView,final TitleBarBinding titleBar,final SwitchButton firstSwitch, final SwitchButton secondSwitch,final SwitchButton thirdSwitch,final SwitchButton fourthSwitch ,final View divider) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
