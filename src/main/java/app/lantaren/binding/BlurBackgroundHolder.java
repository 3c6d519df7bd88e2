/*
 * Bundles the root ConstraintLayout with a BlurView and a background ImageView, so code that sets
 * up the blurred backdrop reaches both children through one object. The fields are final and set
 * only in the constructor, and getRoot exposes the root to ViewBinding callers.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import eightbitlab.com.blurview.BlurView;

public final class BlurBackgroundHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final ImageView backgroundImage;

    public BlurBackgroundHolder(
            @NonNull ConstraintLayout root,
            @NonNull BlurView blurView,
            @NonNull ImageView backgroundImage
    ) {
        this.root = root;
        this.blurView = blurView;
        this.backgroundImage = backgroundImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
