package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a single icon inside its layout. Both fields are final.
 */
public final class IconOnlyBinding implements ViewBinding {
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;

    public IconOnlyBinding(ConstraintLayout rootLayout, ImageView iconImage) {
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
    }

    /**
     * The root is the layout, not the icon it contains.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
