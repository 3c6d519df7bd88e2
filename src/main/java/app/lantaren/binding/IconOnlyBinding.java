package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ConstraintLayout root with one ImageView field. getRoot returns the layout, not the image.
 * Holds a single icon inside its layout. All fields are final.
 */
public final class IconOnlyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;

    public final ImageView iconImage;

    public IconOnlyBinding(ConstraintLayout rootView, ImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.rootLayout = rootView;
    }

    /**
     * The root is the layout, not the icon it contains.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
