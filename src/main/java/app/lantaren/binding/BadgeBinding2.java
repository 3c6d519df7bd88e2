/*
 * Holds a badge image and badge text together with their ConstraintLayout root, all set once by
 * the constructor, and exposes the root through getRoot.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BadgeBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView badgeText;

    /**
     * Unlike the field order, the root comes last here, so callers pass the image and text first.
     */
    public BadgeBinding2(
            @NonNull ImageView badgeImage,
            @NonNull TextView badgeText,
            @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
