/*
 * Binds an image-only layout in which both rootView and coverImage are ImageViews; getRoot returns
 * rootView.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class CoverImageBinding implements ViewBinding {

    public final ImageView rootView;

    public final ImageView coverImage;

    /**
     * Nothing here ties coverImage to rootView; the constructor keeps whatever two references it
     * receives.
     */
    public CoverImageBinding(ImageView rootView, ImageView coverImage) {
        this.rootView = rootView;
        this.coverImage = coverImage;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
