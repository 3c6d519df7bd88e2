/*
 * Holds a ConstraintLayout root and one ImageView, both given to the constructor; getRoot returns
 * the root for attaching to a parent.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleImageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView iconImage;

    public SimpleImageBinding(
            ConstraintLayout root,
            ImageView iconImage
    ) {
        this.root = root;
        this.iconImage = iconImage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
