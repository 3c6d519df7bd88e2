/*
 * Holds the views of an image row: a main image, a badge image, a divider and a gradient title,
 * all under a ConstraintLayout root. The creator supplies every view. getRoot returns the root.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientTextView;

public final class ImageItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final ImageView badgeView;
    public final View dividerView;
    public final GradientTextView titleText;

    public ImageItemBinding(ConstraintLayout rootView, ImageView imageView, ImageView badgeView, View dividerView, GradientTextView titleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.dividerView = dividerView;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
