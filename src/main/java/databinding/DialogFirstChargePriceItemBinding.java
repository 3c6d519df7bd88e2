/*
 * Holds a ConstraintLayout root, a second ConstraintLayout field named itemLayout and a TextView,
 * all set once by the constructor. getRoot returns rootView; itemLayout is reachable only through
 * its own field.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogFirstChargePriceItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout itemLayout;
    public final TextView priceText;

    public DialogFirstChargePriceItemBinding(ConstraintLayout rootView, ConstraintLayout itemLayout, TextView priceText) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.priceText = priceText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
