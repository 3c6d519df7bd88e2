/*
 * Wraps a ConstraintLayout root and a single ImageView named image, exposing both as final fields
 * and returning the root from getRoot; nothing is looked up or checked.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageViewBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView image;

    public ImageViewBinding(
            ConstraintLayout rootView,
            ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
