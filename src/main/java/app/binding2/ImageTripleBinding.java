/*
 * Binds three ImageViews under a ConstraintLayout root to fields, so callers skip id lookups.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTripleBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView thirdImage;

    public final ImageView secondImage;



    public final ImageView firstImage;

    /**
     * Arguments run first, second, third, which is the reverse of the field declaration order, and
     * each is stored as given.
     */
    public ImageTripleBinding(final ConstraintLayout rootView, final ImageView firstImage, final ImageView secondImage, final ImageView thirdImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
