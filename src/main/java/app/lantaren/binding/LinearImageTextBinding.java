/*
 * Keeps an ImageView and a TextView under a LinearLayout root, the only binding in this package
 * whose root is not a ConstraintLayout, and adds two getters that return those same views under
 * other names.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearImageTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final TextView textView;

    public LinearImageTextBinding(LinearLayout root, ImageView imageView, TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    // The country picker item reads the two views under its layout's ids.
    public ImageView getIvCountryFlag() {
        return imageView;
    }

    /**
     * Returns the very object held in textView, so a change made through either name affects one
     * view.
     */
    public TextView getTvCountryIso3() {
        return textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
