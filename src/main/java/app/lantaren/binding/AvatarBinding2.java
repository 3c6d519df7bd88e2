/*
 * Groups an avatar image, a frame image, a marquee name text and a divider View under one
 * ConstraintLayout root so callers reach them as fields. The constructor only stores the
 * references it is given, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

public final class AvatarBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView frameImage;

    @NonNull
    public final MarqueeTextView nameText;

    /**
     * avatarImage and frameImage share the ImageView type and sit next to each other, so swapping
     * them still compiles but shows each image in the other's place.
     */
    public AvatarBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarImage,
            @NonNull ImageView frameImage,
            @NonNull MarqueeTextView nameText,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.dividerView = dividerView;
        this.frameImage = frameImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
