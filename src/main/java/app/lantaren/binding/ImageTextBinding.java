/*
 * References an ImageView, a divider View, and a title and a subtitle TextView beneath a
 * ConstraintLayout root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * titleText and subtitleText share the TextView type, so their order in the call alone decides
     * which field each view lands in; nothing is checked.
     */
    public ImageTextBinding(ConstraintLayout root, ImageView imageView, View divider, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.imageView = imageView;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
