/*
 * Keeps a ConstraintLayout root and one ImageView named image as final fields, with getRoot
 * handing back the root; the binding does no inflation or lookups of its own.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleImageBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView image;

    public SingleImageBinding(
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
