/*
 * Wraps a FrameLayout root and one ImageView in final fields, so the image can be set without a
 * lookup. getRoot returns that FrameLayout, typed as a plain View.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameImageHolder implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView image;

    public FrameImageHolder(
            @NonNull FrameLayout root,
            @NonNull ImageView image
    ) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
