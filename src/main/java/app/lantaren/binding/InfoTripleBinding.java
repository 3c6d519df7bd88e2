/*
 * Holds a constraint-layout root and three text views passed to the constructor, each exposed as a
 * public final field.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InfoTripleBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    /**
     * All three text parameters are TextView and bind by position, so their order must match the
     * intended views.
     */
    public InfoTripleBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
