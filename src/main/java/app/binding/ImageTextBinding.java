/*
 * Holds a ConstraintLayout root with two ImageViews and a TextView label. The constructor stores
 * the four references without checks, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgLeft;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final TextView tvLabel;

    /**
     * The two ImageViews come first, left then right; swapping them would still compile, since
     * both have the same type.
     */
    public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLeft,
                            @NonNull ImageView imgRight, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
