package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ConstraintLayout root with one ImageView field. getRoot returns the layout, not the image.
 */
public final class IconOnlyBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView iconImage;

    public IconOnlyBinding(ConstraintLayout rootView, ImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
