package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import abmmnxaz.abzjqhgw_2;

/**
 * Pairs the root with a single ImageView.
 */
public final class ImageOnlyBinding implements abzjqhgw_2 {
    public final ImageView imageView;
    public final ConstraintLayout rootView;

    public ImageOnlyBinding(ConstraintLayout rootView, ImageView imageView2) {
        this.rootView = rootView;
        this.imageView = imageView2;
    }

    /**
     * Returns the root given at construction.
     */
    @Override
    public final View abvqxjzf() {
        return this.rootView;
    }
}
