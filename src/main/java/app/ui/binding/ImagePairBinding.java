/*
 * Wraps a ConstraintLayout and two ImageViews so callers can reach them without repeated lookups.
 * The class does no inflation or searching itself; every view arrives through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    public ImagePairBinding(@NonNull final ConstraintLayout root,
                            @NonNull final ImageView firstImage,
                            @NonNull final ImageView secondImage) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /**
     * Meets the ViewBinding contract by returning the stored container.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
