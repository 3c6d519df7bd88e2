/*
 * Holds a constraint-layout root and two image views given to the constructor; getRoot returns the
 * root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoImageBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView leftImage;
    public final ImageView rightImage;

    /**
     * leftImage and rightImage share a type and bind by position, so reversed arguments still
     * compile.
     */
    public TwoImageBinding(ConstraintLayout rootView, ImageView leftImage, ImageView rightImage) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
