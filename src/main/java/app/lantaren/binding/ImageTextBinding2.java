package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a ConstraintLayout root with one ImageView and two TextViews. The constructor stores them
 * as given, and getRoot returns the root. titleText and valueText share a type, so their argument
 * order is not checked by the compiler.
 */
public final class ImageTextBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView valueText;

    @Override
    public View getRoot() {
        return root;
    }

    public ImageTextBinding2(ConstraintLayout root, ImageView icon, TextView titleText,
                             TextView valueText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
