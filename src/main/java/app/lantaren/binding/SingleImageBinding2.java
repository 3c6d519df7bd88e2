/*
 * Holds a constraint-layout root and a single AppCompatImageView passed in by the caller; getRoot
 * returns the root, and nothing is inflated or looked up here.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleImageBinding2 implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView iconImage;

    public SingleImageBinding2(ConstraintLayout rootView, AppCompatImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
