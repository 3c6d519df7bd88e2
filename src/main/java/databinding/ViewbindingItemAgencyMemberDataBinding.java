/*
 * Holds a row's ConstraintLayout root and three text views for the active, date and total-diamond
 * values. The constructor stores the given views unchanged, with no null check, and getRoot
 * returns the root.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewbindingItemAgencyMemberDataBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView active;
    public final TextView date;
    public final TextView totalDiamond;

    public ViewbindingItemAgencyMemberDataBinding(ConstraintLayout rootView, TextView active, TextView date, TextView totalDiamond) {
        this.rootView = rootView;
        this.active = active;
        this.date = date;
        this.totalDiamond = totalDiamond;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
