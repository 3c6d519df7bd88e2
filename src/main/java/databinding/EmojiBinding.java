/*
 * Holds two ImageViews: rootView, which getRoot returns, and coverImage. Both are fixed by the
 * constructor, so the root itself is an image view.
 */
package databinding;

import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class EmojiBinding implements ViewBinding {
    public final ImageView rootView;
    public final ImageView coverImage;

    public EmojiBinding(ImageView rootView, ImageView coverImage) {
        this.rootView = rootView;
        this.coverImage = coverImage;
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }
}
