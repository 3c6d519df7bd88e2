/*
 * Holds a root ConstraintLayout, a thumbnail ImageView and a caption TextView behind final fields
 * set once, with getRoot returning the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView captionText;

    /**
     * Unlike the other holders here, root comes last: the order is thumbnail, caption, root. Each
     * parameter has a distinct type, so a call written in the usual root-first order fails to
     * compile rather than misbinding.
     */
    public ImageTextHolder(
            @NonNull ImageView thumbnail,
            @NonNull TextView captionText,
            @NonNull ConstraintLayout root
    ) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
