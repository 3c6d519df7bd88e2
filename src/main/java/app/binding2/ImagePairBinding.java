/*
 * Pairs two ImageView references with their ConstraintLayout root. The constructor just stores the
 * three views, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    /**
     * imageFirst and imageSecond share a type, so argument order alone decides which is which.
     */
    public ImagePairBinding(ConstraintLayout rootLayout, ImageView imageFirst,
            ImageView imageSecond) {
        this.rootLayout = rootLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
