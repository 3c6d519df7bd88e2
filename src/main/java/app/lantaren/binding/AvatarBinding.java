/*
 * Holds a constraint-layout root and one image view passed in by the caller, and getRoot hands
 * back that root; nothing is inflated or looked up here.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AvatarBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconImage;

    public AvatarBinding(ConstraintLayout rootView, ImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
