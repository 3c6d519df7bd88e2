package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs the root with a single ImageView. rootLayout and iconView are the same two views under the
 * names some callers use.
 * Holds only a root and one ImageView. Both are final and stored unchecked.
 */
public final class ImageOnlyBinding implements ViewBinding {
    public final ImageView imageView;
    public final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;

    public ImageOnlyBinding(ConstraintLayout rootView, ImageView imageView2) {
        this.rootView = rootView;
        this.imageView = imageView2;
        this.rootLayout = rootView;
        this.iconView = imageView2;
    }

    /**
     * Returns the root given at construction.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
