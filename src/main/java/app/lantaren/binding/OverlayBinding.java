/*
 * Holds an overlay layout's views: a ConstraintLayout root, a second ConstraintLayout, an
 * ImageView and a TextView. Each field is set once in the constructor from an unchecked argument,
 * and getRoot returns root, not contentLayout.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class OverlayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final TextView textLabel;

    public OverlayBinding(ConstraintLayout root,
            ConstraintLayout contentLayout, ImageView iconImage,
            TextView textLabel) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.textLabel = textLabel;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
