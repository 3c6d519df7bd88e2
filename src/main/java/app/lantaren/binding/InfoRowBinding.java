/*
 * Holds a row of three text views and a divider under a ConstraintLayout root. Every view comes
 * from the constructor unchecked, and getRoot returns that root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class InfoRowBinding implements ViewBinding {
    public final View divider;
    public final ConstraintLayout rootView;

    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;

    /**
     * Arguments follow the order divider, first, second, third.
     */
    public InfoRowBinding(ConstraintLayout rootView, View divider, TextView tvFirst, TextView tvSecond, TextView tvThird) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
